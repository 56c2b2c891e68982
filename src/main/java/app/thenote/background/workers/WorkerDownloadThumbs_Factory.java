/*
 * Builds WorkerDownloadThumbs by joining the run-time Context and WorkerParameters with four
 * dependencies: AppSharedPref, AppApi, AppDb and RepositoryFiles. Each is drawn from its own
 * Provider. get resolves all four afresh on each call, while the static newInstance takes them
 * ready-made.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.RepositoryFiles;
import app.thenote.repositiries.api.AppApi;
import app.thenote.repositiries.db.AppDb;

import javax.inject.Provider;

public final class WorkerDownloadThumbs_Factory {
	private final Provider<AppSharedPref> spProvider;

	private final Provider<AppApi> apiProvider;

	private final Provider<AppDb> dbProvider;

	private final Provider<RepositoryFiles> repoFilesProvider;

	public WorkerDownloadThumbs_Factory(Provider<AppSharedPref> spProvider,
			Provider<AppApi> apiProvider, Provider<AppDb> dbProvider,
			Provider<RepositoryFiles> repoFilesProvider) {
		this.spProvider = spProvider;
		this.apiProvider = apiProvider;
		this.dbProvider = dbProvider;
		this.repoFilesProvider = repoFilesProvider;
	}

	public WorkerDownloadThumbs get(Context appContext, WorkerParameters params) {
		// Reads the providers in the constructor's argument order (sp, api, db, then files), so
		// each worker gets its own freshly requested set.
		return newInstance(appContext, params, spProvider.get(), apiProvider.get(), dbProvider.get(), repoFilesProvider.get());
	}

	/**
	 * Stores the four providers without calling any of them, so no dependency is resolved until
	 * get runs.
	 */
	public static WorkerDownloadThumbs_Factory create(Provider<AppSharedPref> spProvider,
			Provider<AppApi> apiProvider, Provider<AppDb> dbProvider,
			Provider<RepositoryFiles> repoFilesProvider) {
		return new WorkerDownloadThumbs_Factory(spProvider, apiProvider, dbProvider, repoFilesProvider);
	}

	/**
	 * Static path for callers that already hold all four dependencies.
	 */
	public static WorkerDownloadThumbs newInstance(Context appContext, WorkerParameters params,
			AppSharedPref sp, AppApi appApi, AppDb appDb, RepositoryFiles repoFiles) {
		return new WorkerDownloadThumbs(appContext, params, sp, appApi, appDb, repoFiles);
	}
}
