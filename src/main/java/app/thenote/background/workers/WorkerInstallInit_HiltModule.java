/*
 * Adds the WorkerInstallInit assisted factory to the multibound worker-factory map, under the
 * worker's fully qualified class name.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WorkerInstallInit_HiltModule {
  /**
   * The string key has to stay equal to the worker class name for lookups by name to find this
   * binding.
   */
  @Binds
  @IntoMap
  @StringKey("app.thenote.background.workers.WorkerInstallInit")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WorkerInstallInit_AssistedFactory factory);
}
