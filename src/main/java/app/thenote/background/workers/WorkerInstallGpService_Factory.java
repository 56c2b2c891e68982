/*
 * Builds WorkerInstallGpService workers by joining the per-run Context and WorkerParameters with
 * the preferences and API dependencies drawn from injected providers.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.api.AppApi;

import javax.inject.Provider;

public final class WorkerInstallGpService_Factory {
  /**
   * Source of the AppSharedPref passed to each new worker.
   */
  private final Provider<AppSharedPref> spProvider;

  private final Provider<AppApi> apiProvider;

  public WorkerInstallGpService_Factory(Provider<AppSharedPref> spProvider,
      Provider<AppApi> apiProvider) {
    this.spProvider = spProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Reads each provider once per call, so three worker creations mean three reads of each
   * provider.
   */
  public WorkerInstallGpService get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, spProvider.get(), apiProvider.get());
  }

  public static WorkerInstallGpService_Factory create(Provider<AppSharedPref> spProvider,
      Provider<AppApi> apiProvider) {
    return new WorkerInstallGpService_Factory(spProvider, apiProvider);
  }

  /**
   * Static path for callers that already hold the dependencies, and get routes through it.
   */
  public static WorkerInstallGpService newInstance(Context context, WorkerParameters workerParams,
      AppSharedPref sp, AppApi api) {
    return new WorkerInstallGpService(context, workerParams, sp, api);
  }
}
