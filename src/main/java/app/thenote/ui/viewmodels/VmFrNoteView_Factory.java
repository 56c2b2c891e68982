/*
 * Supplies VmFrNoteView from one AppDb provider. create() keeps the provider, and each get()
 * resolves it and constructs a new VmFrNoteView through newInstance.
 */
package app.thenote.ui.viewmodels;

import app.thenote.repositiries.db.AppDb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmFrNoteView_Factory implements Factory<VmFrNoteView> {
  private final Provider<AppDb> dbProvider;

  public VmFrNoteView_Factory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VmFrNoteView get() {
    return newInstance(dbProvider.get());
  }

  public static VmFrNoteView_Factory create(Provider<AppDb> dbProvider) {
    return new VmFrNoteView_Factory(dbProvider);
  }

  public static VmFrNoteView newInstance(AppDb db) {
    return new VmFrNoteView(db);
  }
}
