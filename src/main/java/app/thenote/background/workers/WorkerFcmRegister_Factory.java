/*
 * Builds WorkerFcmRegister by joining the run-time Context and WorkerParameters with an
 * AppSharedPref and an AppApi, each drawn from its own Provider.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.api.AppApi;

import javax.inject.Provider;

public final class WorkerFcmRegister_Factory {
	private final Provider<AppSharedPref> spProvider;

	private final Provider<AppApi> apiProvider;

	public WorkerFcmRegister_Factory(Provider<AppSharedPref> spProvider,
			Provider<AppApi> apiProvider) {
		this.spProvider = spProvider;
		this.apiProvider = apiProvider;
	}

	public WorkerFcmRegister get(Context appContext, WorkerParameters params) {
		// Resolves both dependencies per call, preferences first and then the API, matching the
		// constructor order.
		return newInstance(appContext, params, spProvider.get(), apiProvider.get());
	}

	/**
	 * Stores the providers without calling them, so nothing is resolved until get runs.
	 */
	public static WorkerFcmRegister_Factory create(Provider<AppSharedPref> spProvider,
			Provider<AppApi> apiProvider) {
		return new WorkerFcmRegister_Factory(spProvider, apiProvider);
	}

	/**
	 * Static path for callers that already hold both dependencies.
	 */
	public static WorkerFcmRegister newInstance(Context appContext, WorkerParameters params,
			AppSharedPref sp, AppApi appApi) {
		return new WorkerFcmRegister(appContext, params, sp, appApi);
	}
}
