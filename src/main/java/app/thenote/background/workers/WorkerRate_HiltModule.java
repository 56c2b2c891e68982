/*
 * Registers the WorkerRate assisted factory in the worker-factory map, keyed by the worker's fully
 * qualified class name.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WorkerRate_HiltModule {
  /**
   * Renaming or moving the worker class requires the same change to this key.
   */
  @Binds
  @IntoMap
  @StringKey("app.thenote.background.workers.WorkerRate")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WorkerRate_AssistedFactory factory);
}
