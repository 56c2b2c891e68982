/*
 * Builds WorkerSyncAuthors workers by joining the runtime Context and WorkerParameters with three
 * injected dependencies: preferences, API and the AppDb database. Each dependency comes from its
 * own provider, and that provider is read each time a worker is made.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.api.AppApi;
import app.thenote.repositiries.db.AppDb;

import javax.inject.Provider;

public final class WorkerSyncAuthors_Factory {
  private final Provider<AppSharedPref> spProvider;

  private final Provider<AppApi> apiProvider;

  /**
   * Source of the AppDb handed to each worker, alongside the preferences and API objects.
   */
  private final Provider<AppDb> dbProvider;

  public WorkerSyncAuthors_Factory(Provider<AppSharedPref> spProvider,
      Provider<AppApi> apiProvider, Provider<AppDb> dbProvider) {
    this.spProvider = spProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  /**
   * Calls all three providers per worker, so two workers built in a row each trigger three
   * provider reads.
   */
  public WorkerSyncAuthors get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, spProvider.get(), apiProvider.get(), dbProvider.get());
  }

  public static WorkerSyncAuthors_Factory create(Provider<AppSharedPref> spProvider,
      Provider<AppApi> apiProvider, Provider<AppDb> dbProvider) {
    return new WorkerSyncAuthors_Factory(spProvider, apiProvider, dbProvider);
  }

  /**
   * Passes the arguments to the worker constructor in the order sp, api, db, after context and
   * parameters.
   */
  public static WorkerSyncAuthors newInstance(Context context, WorkerParameters workerParams,
      AppSharedPref sp, AppApi api, AppDb db) {
    return new WorkerSyncAuthors(context, workerParams, sp, api, db);
  }
}
