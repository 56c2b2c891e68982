/*
 * Builds WorkerCopyToDownloads by joining the run-time Context and WorkerParameters with a
 * RepositoryFiles drawn from its Provider.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.RepositoryFiles;

import javax.inject.Provider;

public final class WorkerCopyToDownloads_Factory {
	private final Provider<RepositoryFiles> repoFilesProvider;

	public WorkerCopyToDownloads_Factory(Provider<RepositoryFiles> repoFilesProvider) {
		this.repoFilesProvider = repoFilesProvider;
	}

	public WorkerCopyToDownloads get(Context appContext, WorkerParameters params) {
		// Resolves RepositoryFiles for each worker, so every new worker asks the provider again.
		return newInstance(appContext, params, repoFilesProvider.get());
	}

	/**
	 * Stores the provider without calling it, so nothing is resolved until get runs.
	 */
	public static WorkerCopyToDownloads_Factory create(
			Provider<RepositoryFiles> repoFilesProvider) {
		return new WorkerCopyToDownloads_Factory(repoFilesProvider);
	}

	/**
	 * Static path for callers that already hold a RepositoryFiles and need no Provider.
	 */
	public static WorkerCopyToDownloads newInstance(Context appContext, WorkerParameters params,
			RepositoryFiles repoFiles) {
		return new WorkerCopyToDownloads(appContext, params, repoFiles);
	}
}
