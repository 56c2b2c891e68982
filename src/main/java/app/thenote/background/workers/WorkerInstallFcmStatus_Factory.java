/*
 * Builds WorkerInstallFcmStatus by joining the run-time Context and WorkerParameters with an
 * AppSharedPref and an AppApi, each drawn from its own Provider.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.api.AppApi;

import javax.inject.Provider;

public final class WorkerInstallFcmStatus_Factory {
	private final Provider<AppSharedPref> spProvider;

	private final Provider<AppApi> apiProvider;

	public WorkerInstallFcmStatus_Factory(Provider<AppSharedPref> spProvider,
			Provider<AppApi> apiProvider) {
		this.spProvider = spProvider;
		this.apiProvider = apiProvider;
	}

	public WorkerInstallFcmStatus get(Context appContext, WorkerParameters params) {
		// Resolves both dependencies on each call, preferences first and then the API, matching
		// the constructor order.
		return newInstance(appContext, params, spProvider.get(), apiProvider.get());
	}

	/**
	 * Stores the providers without calling them, so nothing is resolved until get runs.
	 */
	public static WorkerInstallFcmStatus_Factory create(Provider<AppSharedPref> spProvider,
			Provider<AppApi> apiProvider) {
		return new WorkerInstallFcmStatus_Factory(spProvider, apiProvider);
	}

	/**
	 * Static path for callers that already hold both dependencies and need no Provider.
	 */
	public static WorkerInstallFcmStatus newInstance(Context appContext, WorkerParameters params,
			AppSharedPref sp, AppApi appApi) {
		return new WorkerInstallFcmStatus(appContext, params, sp, appApi);
	}
}
