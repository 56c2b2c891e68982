/*
 * Supplies VmFrStorage from one AppDb provider. create() keeps the provider, and each get()
 * resolves it and constructs a new VmFrStorage via newInstance.
 */
package app.thenote.ui.viewmodels;

import app.thenote.repositiries.db.AppDb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmFrStorage_Factory implements Factory<VmFrStorage> {
  private final Provider<AppDb> dbProvider;

  public VmFrStorage_Factory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VmFrStorage get() {
    return newInstance(dbProvider.get());
  }

  public static VmFrStorage_Factory create(Provider<AppDb> dbProvider) {
    return new VmFrStorage_Factory(dbProvider);
  }

  public static VmFrStorage newInstance(AppDb db) {
    return new VmFrStorage(db);
  }
}
