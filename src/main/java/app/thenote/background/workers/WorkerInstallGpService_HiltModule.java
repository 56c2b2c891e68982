/*
 * Puts the WorkerInstallGpService assisted factory into a map of worker factories, keyed by the
 * worker's fully qualified class name.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WorkerInstallGpService_HiltModule {
  /**
   * The key must match the worker's class name exactly, or a lookup by that name will miss this
   * entry.
   */
  @Binds
  @IntoMap
  @StringKey("app.thenote.background.workers.WorkerInstallGpService")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WorkerInstallGpService_AssistedFactory factory);
}
