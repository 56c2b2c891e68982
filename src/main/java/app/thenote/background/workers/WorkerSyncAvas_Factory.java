/*
 * Creates WorkerSyncAvas workers from the runtime Context and WorkerParameters together with an
 * API client, the AppDb database and a RepositoryFiles object, each taken from a provider. Unlike
 * most of these worker factories, it takes no preferences object.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.thenote.repositiries.RepositoryFiles;
import app.thenote.repositiries.api.AppApi;
import app.thenote.repositiries.db.AppDb;

import javax.inject.Provider;

public final class WorkerSyncAvas_Factory {
  private final Provider<AppApi> apiProvider;

  private final Provider<AppDb> dbProvider;

  /**
   * Source of the RepositoryFiles object given to each worker.
   */
  private final Provider<RepositoryFiles> repoFilesProvider;

  public WorkerSyncAvas_Factory(Provider<AppApi> apiProvider, Provider<AppDb> dbProvider,
      Provider<RepositoryFiles> repoFilesProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.repoFilesProvider = repoFilesProvider;
  }

  /**
   * Reads each of the three providers once per worker, in the order api, db, files.
   */
  public WorkerSyncAvas get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, apiProvider.get(), dbProvider.get(), repoFilesProvider.get());
  }

  public static WorkerSyncAvas_Factory create(Provider<AppApi> apiProvider,
      Provider<AppDb> dbProvider, Provider<RepositoryFiles> repoFilesProvider) {
    return new WorkerSyncAvas_Factory(apiProvider, dbProvider, repoFilesProvider);
  }

  /**
   * Static constructor wrapper whose parameter order, api, db, repoFiles, follows the constructor
   * call below.
   */
  public static WorkerSyncAvas newInstance(Context context, WorkerParameters workerParams,
      AppApi api, AppDb db, RepositoryFiles repoFiles) {
    return new WorkerSyncAvas(context, workerParams, api, db, repoFiles);
  }
}
