/*
 * Creates WorkerRate workers by combining the runtime Context and WorkerParameters with
 * preferences and API objects pulled from providers.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.api.AppApi;

import javax.inject.Provider;

public final class WorkerRate_Factory {
  /**
   * Supplies the AppSharedPref that each worker receives.
   */
  private final Provider<AppSharedPref> spProvider;

  private final Provider<AppApi> apiProvider;

  public WorkerRate_Factory(Provider<AppSharedPref> spProvider, Provider<AppApi> apiProvider) {
    this.spProvider = spProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Draws one value from each provider for every worker it builds.
   */
  public WorkerRate get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, spProvider.get(), apiProvider.get());
  }

  public static WorkerRate_Factory create(Provider<AppSharedPref> spProvider,
      Provider<AppApi> apiProvider) {
    return new WorkerRate_Factory(spProvider, apiProvider);
  }

  /**
   * Static constructor wrapper for callers that already have the dependencies in hand.
   */
  public static WorkerRate newInstance(Context context, WorkerParameters workerParams,
      AppSharedPref sp, AppApi api) {
    return new WorkerRate(context, workerParams, sp, api);
  }
}
