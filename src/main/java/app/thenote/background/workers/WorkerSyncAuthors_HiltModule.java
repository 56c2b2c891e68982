/*
 * Registers the WorkerSyncAuthors assisted factory in the worker-factory map, keyed by the
 * worker's fully qualified class name.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WorkerSyncAuthors_HiltModule {
  /**
   * This string has to follow any rename of the worker class.
   */
  @Binds
  @IntoMap
  @StringKey("app.thenote.background.workers.WorkerSyncAuthors")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WorkerSyncAuthors_AssistedFactory factory);
}
