/*
 * Adds the WorkerSignOut assisted factory to the worker-factory map under the worker's fully
 * qualified class name.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WorkerSignOut_HiltModule {
  /**
   * The key has to match the worker class name exactly for a lookup to succeed.
   */
  @Binds
  @IntoMap
  @StringKey("app.thenote.background.workers.WorkerSignOut")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WorkerSignOut_AssistedFactory factory);
}
