/*
 * Fills a BsConfirmDownloadFile's repoFiles and sp fields from two Dagger providers. create and
 * the constructor only store the providers. Each injectMembers call pulls one value from each
 * provider and hands it to the static setters, which assign the fields directly and can also be
 * called on their own.
 */
package app.thenote.ui.bottomsheets;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.RepositoryFiles;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BsConfirmDownloadFile_MembersInjector implements MembersInjector<BsConfirmDownloadFile> {
  private final Provider<RepositoryFiles> repoFilesProvider;

  private final Provider<AppSharedPref> spProvider;

  public BsConfirmDownloadFile_MembersInjector(Provider<RepositoryFiles> repoFilesProvider,
      Provider<AppSharedPref> spProvider) {
    this.repoFilesProvider = repoFilesProvider;
    this.spProvider = spProvider;
  }

  public static MembersInjector<BsConfirmDownloadFile> create(
      Provider<RepositoryFiles> repoFilesProvider, Provider<AppSharedPref> spProvider) {
    return new BsConfirmDownloadFile_MembersInjector(repoFilesProvider, spProvider);
  }

  @Override
  public void injectMembers(BsConfirmDownloadFile instance) {
    // get() runs on every call, so each injected instance receives whatever its provider yields at
    // that moment.
    injectRepoFiles(instance, repoFilesProvider.get());
    injectSp(instance, spProvider.get());
  }

  public static void injectRepoFiles(BsConfirmDownloadFile instance, RepositoryFiles repoFiles) {
    instance.repoFiles = repoFiles;
  }

  public static void injectSp(BsConfirmDownloadFile instance, AppSharedPref sp) {
    instance.sp = sp;
  }
}
