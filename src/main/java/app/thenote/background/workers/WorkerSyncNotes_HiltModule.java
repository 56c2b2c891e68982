/*
 * Registers the WorkerSyncNotes assisted factory in the worker-factory map, keyed by the worker's
 * fully qualified class name.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WorkerSyncNotes_HiltModule {
  /**
   * Keep this key equal to the worker class name, or the map will not resolve the worker.
   */
  @Binds
  @IntoMap
  @StringKey("app.thenote.background.workers.WorkerSyncNotes")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WorkerSyncNotes_AssistedFactory factory);
}
