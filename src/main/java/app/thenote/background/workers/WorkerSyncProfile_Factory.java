/*
 * Creates WorkerSyncProfile workers by joining the runtime Context and WorkerParameters with
 * preferences, API and AppDb database objects, each drawn from a provider. The set of dependencies
 * matches the one used by WorkerSyncAuthors_Factory.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.api.AppApi;
import app.thenote.repositiries.db.AppDb;

import javax.inject.Provider;

public final class WorkerSyncProfile_Factory {
  private final Provider<AppSharedPref> spProvider;

  private final Provider<AppApi> apiProvider;

  /**
   * Source of the AppDb passed to each worker.
   */
  private final Provider<AppDb> dbProvider;

  public WorkerSyncProfile_Factory(Provider<AppSharedPref> spProvider,
      Provider<AppApi> apiProvider, Provider<AppDb> dbProvider) {
    this.spProvider = spProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  /**
   * Reads each of the three providers once per worker built, so a new worker may receive new
   * instances if a provider returns them.
   */
  public WorkerSyncProfile get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, spProvider.get(), apiProvider.get(), dbProvider.get());
  }

  public static WorkerSyncProfile_Factory create(Provider<AppSharedPref> spProvider,
      Provider<AppApi> apiProvider, Provider<AppDb> dbProvider) {
    return new WorkerSyncProfile_Factory(spProvider, apiProvider, dbProvider);
  }

  /**
   * Static path into the worker constructor for callers that already hold sp, api and db.
   */
  public static WorkerSyncProfile newInstance(Context context, WorkerParameters workerParams,
      AppSharedPref sp, AppApi api, AppDb db) {
    return new WorkerSyncProfile(context, workerParams, sp, api, db);
  }
}
