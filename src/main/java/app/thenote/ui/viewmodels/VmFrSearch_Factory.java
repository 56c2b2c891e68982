/*
 * Supplies VmFrSearch from a single AppDb provider. create() stores the provider, and each get()
 * resolves it and builds a new VmFrSearch through newInstance.
 */
package app.thenote.ui.viewmodels;

import app.thenote.repositiries.db.AppDb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmFrSearch_Factory implements Factory<VmFrSearch> {
  private final Provider<AppDb> dbProvider;

  public VmFrSearch_Factory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VmFrSearch get() {
    return newInstance(dbProvider.get());
  }

  public static VmFrSearch_Factory create(Provider<AppDb> dbProvider) {
    return new VmFrSearch_Factory(dbProvider);
  }

  public static VmFrSearch newInstance(AppDb db) {
    return new VmFrSearch(db);
  }
}
