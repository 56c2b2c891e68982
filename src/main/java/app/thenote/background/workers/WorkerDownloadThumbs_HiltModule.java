/*
 * Puts the WorkerDownloadThumbs assisted factory into a string-keyed map of worker factories,
 * under the worker's full class name.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WorkerDownloadThumbs_HiltModule {
	@Binds
	@IntoMap
	@StringKey("app.thenote.background.workers.WorkerDownloadThumbs")
	WorkerAssistedFactory<? extends ListenableWorker> bind(
			WorkerDownloadThumbs_AssistedFactory factory);
}
