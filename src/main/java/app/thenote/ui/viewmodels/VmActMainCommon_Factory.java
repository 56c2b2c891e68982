/*
 * Supplies VmActMainCommon instances to Dagger from five injected providers. create() only stores
 * the providers. Each get() then asks every provider for a value and passes the results to
 * newInstance, which calls the constructor directly. newInstance can also be called on its own
 * when all five dependencies are already at hand.
 */
package app.thenote.ui.viewmodels;

import android.content.Context;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.RepositoryFiles;
import app.thenote.repositiries.api.AppApi;
import app.thenote.repositiries.db.AppDb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmActMainCommon_Factory implements Factory<VmActMainCommon> {
  /**
   * Providers are kept unresolved, so no dependency is looked up until get() runs.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<AppDb> dbProvider;

  private final Provider<AppApi> apiProvider;

  private final Provider<RepositoryFiles> repoFilesProvider;

  private final Provider<AppSharedPref> spProvider;

  public VmActMainCommon_Factory(Provider<Context> appContextProvider, Provider<AppDb> dbProvider,
      Provider<AppApi> apiProvider, Provider<RepositoryFiles> repoFilesProvider,
      Provider<AppSharedPref> spProvider) {
    this.appContextProvider = appContextProvider;
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
    this.repoFilesProvider = repoFilesProvider;
    this.spProvider = spProvider;
  }

  @Override
  public VmActMainCommon get() {
    // Arguments are evaluated left to right, so the providers are queried in constructor order.
    // Because newInstance uses new, every call returns a distinct VmActMainCommon.
    return newInstance(appContextProvider.get(), dbProvider.get(), apiProvider.get(), repoFilesProvider.get(), spProvider.get());
  }

  public static VmActMainCommon_Factory create(Provider<Context> appContextProvider,
      Provider<AppDb> dbProvider, Provider<AppApi> apiProvider,
      Provider<RepositoryFiles> repoFilesProvider, Provider<AppSharedPref> spProvider) {
    return new VmActMainCommon_Factory(appContextProvider, dbProvider, apiProvider, repoFilesProvider, spProvider);
  }

  public static VmActMainCommon newInstance(Context appContext, AppDb db, AppApi api,
      RepositoryFiles repoFiles, AppSharedPref sp) {
    return new VmActMainCommon(appContext, db, api, repoFiles, sp);
  }
}
