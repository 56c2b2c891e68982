/*
 * Registers the assisted factory for WorkerSyncProfile in the application-wide map that the Hilt
 * worker factory reads when it creates workers by class name.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
public interface WorkerSyncProfile_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.thenote.background.workers.WorkerSyncProfile")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WorkerSyncProfile_AssistedFactory factory);
}
