/*
 * Supplies VmFrTrash from a single AppDb provider. create() stores the provider, and each get()
 * resolves it and makes a new VmFrTrash through newInstance.
 */
package app.thenote.ui.viewmodels;

import app.thenote.repositiries.db.AppDb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmFrTrash_Factory implements Factory<VmFrTrash> {
  private final Provider<AppDb> dbProvider;

  public VmFrTrash_Factory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VmFrTrash get() {
    return newInstance(dbProvider.get());
  }

  public static VmFrTrash_Factory create(Provider<AppDb> dbProvider) {
    return new VmFrTrash_Factory(dbProvider);
  }

  public static VmFrTrash newInstance(AppDb db) {
    return new VmFrTrash(db);
  }
}
