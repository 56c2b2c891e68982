/*
 * Creates WorkerSignOut workers from the runtime Context and WorkerParameters together with an
 * AppApi from a provider. Unlike the other worker factories, it takes no preferences object.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.api.AppApi;

import javax.inject.Provider;

public final class WorkerSignOut_Factory {
  private final Provider<AppApi> apiProvider;

  public WorkerSignOut_Factory(Provider<AppApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Reads the API provider once for each worker it creates.
   */
  public WorkerSignOut get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, apiProvider.get());
  }

  public static WorkerSignOut_Factory create(Provider<AppApi> apiProvider) {
    return new WorkerSignOut_Factory(apiProvider);
  }

  /**
   * Direct constructor path for callers that already hold an AppApi.
   */
  public static WorkerSignOut newInstance(Context context, WorkerParameters workerParams,
      AppApi api) {
    return new WorkerSignOut(context, workerParams, api);
  }
}
