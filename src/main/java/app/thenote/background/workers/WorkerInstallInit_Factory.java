/*
 * Builds WorkerInstallInit workers from the per-run Context and WorkerParameters, plus the
 * preferences and API objects taken from providers.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.api.AppApi;

import javax.inject.Provider;

public final class WorkerInstallInit_Factory {
  private final Provider<AppSharedPref> spProvider;

  /**
   * Source of the AppApi handed to each worker.
   */
  private final Provider<AppApi> apiProvider;

  public WorkerInstallInit_Factory(Provider<AppSharedPref> spProvider,
      Provider<AppApi> apiProvider) {
    this.spProvider = spProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Asks both providers on each call, so each worker gets whatever instances the providers return
   * at that moment.
   */
  public WorkerInstallInit get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, spProvider.get(), apiProvider.get());
  }

  public static WorkerInstallInit_Factory create(Provider<AppSharedPref> spProvider,
      Provider<AppApi> apiProvider) {
    return new WorkerInstallInit_Factory(spProvider, apiProvider);
  }

  /**
   * Constructs the worker directly from dependencies that are already resolved, and get relies on
   * it.
   */
  public static WorkerInstallInit newInstance(Context context, WorkerParameters workerParams,
      AppSharedPref sp, AppApi api) {
    return new WorkerInstallInit(context, workerParams, sp, api);
  }
}
