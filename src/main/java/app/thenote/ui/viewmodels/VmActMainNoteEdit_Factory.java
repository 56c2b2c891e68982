/*
 * Supplies VmActMainNoteEdit instances from providers for AppDb, RepositoryLinks and
 * RepositoryFiles. create() stores the three providers. Each get() resolves all three and hands
 * them to newInstance, which invokes the constructor.
 */
package app.thenote.ui.viewmodels;

import app.thenote.repositiries.RepositoryFiles;
import app.thenote.repositiries.RepositoryLinks;
import app.thenote.repositiries.db.AppDb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmActMainNoteEdit_Factory implements Factory<VmActMainNoteEdit> {
  private final Provider<AppDb> dbProvider;

  private final Provider<RepositoryLinks> repoLinksProvider;

  private final Provider<RepositoryFiles> repoFilesProvider;

  public VmActMainNoteEdit_Factory(Provider<AppDb> dbProvider,
      Provider<RepositoryLinks> repoLinksProvider, Provider<RepositoryFiles> repoFilesProvider) {
    this.dbProvider = dbProvider;
    this.repoLinksProvider = repoLinksProvider;
    this.repoFilesProvider = repoFilesProvider;
  }

  @Override
  public VmActMainNoteEdit get() {
    // Providers are queried in order: db, then repoLinks, then repoFiles. If any of them throws,
    // no view model is built. Every successful call yields a new object.
    return newInstance(dbProvider.get(), repoLinksProvider.get(), repoFilesProvider.get());
  }

  public static VmActMainNoteEdit_Factory create(Provider<AppDb> dbProvider,
      Provider<RepositoryLinks> repoLinksProvider, Provider<RepositoryFiles> repoFilesProvider) {
    return new VmActMainNoteEdit_Factory(dbProvider, repoLinksProvider, repoFilesProvider);
  }

  public static VmActMainNoteEdit newInstance(AppDb db, RepositoryLinks repoLinks,
      RepositoryFiles repoFiles) {
    return new VmActMainNoteEdit(db, repoLinks, repoFiles);
  }
}
