/*
 * Adds the WorkerSyncAvas assisted factory to the worker-factory map under the worker's fully
 * qualified class name.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WorkerSyncAvas_HiltModule {
  /**
   * A lookup misses this entry if the key and the worker class name differ.
   */
  @Binds
  @IntoMap
  @StringKey("app.thenote.background.workers.WorkerSyncAvas")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WorkerSyncAvas_AssistedFactory factory);
}
