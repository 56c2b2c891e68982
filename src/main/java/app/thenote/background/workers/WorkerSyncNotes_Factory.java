/*
 * Builds WorkerSyncNotes workers from the runtime Context and WorkerParameters plus four injected
 * dependencies: preferences, API, the AppDb database and a RepositoryFiles object. It takes the
 * most dependencies of the worker factories here, each read from its own provider when a worker is
 * built.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.RepositoryFiles;
import app.thenote.repositiries.api.AppApi;
import app.thenote.repositiries.db.AppDb;

import javax.inject.Provider;

public final class WorkerSyncNotes_Factory {
  /**
   * Supplies the AppSharedPref for each new worker.
   */
  private final Provider<AppSharedPref> spProvider;

  private final Provider<AppApi> apiProvider;

  private final Provider<AppDb> dbProvider;

  /**
   * Supplies the RepositoryFiles object, the last constructor argument.
   */
  private final Provider<RepositoryFiles> repoFilesProvider;

  public WorkerSyncNotes_Factory(Provider<AppSharedPref> spProvider, Provider<AppApi> apiProvider,
      Provider<AppDb> dbProvider, Provider<RepositoryFiles> repoFilesProvider) {
    this.spProvider = spProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.repoFilesProvider = repoFilesProvider;
  }

  /**
   * Makes four provider reads per worker, so building two workers calls the providers eight times
   * in total.
   */
  public WorkerSyncNotes get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, spProvider.get(), apiProvider.get(), dbProvider.get(), repoFilesProvider.get());
  }

  public static WorkerSyncNotes_Factory create(Provider<AppSharedPref> spProvider,
      Provider<AppApi> apiProvider, Provider<AppDb> dbProvider,
      Provider<RepositoryFiles> repoFilesProvider) {
    return new WorkerSyncNotes_Factory(spProvider, apiProvider, dbProvider, repoFilesProvider);
  }

  /**
   * Calls the worker constructor with context and parameters first, then sp, api, db and
   * repoFiles, in that order.
   */
  public static WorkerSyncNotes newInstance(Context context, WorkerParameters workerParams,
      AppSharedPref sp, AppApi api, AppDb db, RepositoryFiles repoFiles) {
    return new WorkerSyncNotes(context, workerParams, sp, api, db, repoFiles);
  }
}
