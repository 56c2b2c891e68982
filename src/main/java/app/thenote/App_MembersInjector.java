/*
 * Fills App's sp, repoFiles and workerFactory fields from three Providers. injectMembers calls get
 * on each provider, then the matching static setter, in that fixed order.
 */
package app.thenote;

import androidx.hilt.work.HiltWorkerFactory;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.RepositoryFiles;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AppSharedPref> spProvider;

  private final Provider<RepositoryFiles> repoFilesProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public App_MembersInjector(Provider<AppSharedPref> spProvider,
      Provider<RepositoryFiles> repoFilesProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.spProvider = spProvider;
    this.repoFilesProvider = repoFilesProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  // Only wraps the providers; nothing is resolved until injectMembers runs.
  public static MembersInjector<App> create(Provider<AppSharedPref> spProvider,
      Provider<RepositoryFiles> repoFilesProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new App_MembersInjector(spProvider, repoFilesProvider, workerFactoryProvider);
  }

  // Each call fetches values from the providers again, so whether App gets a shared instance
  // depends on how each binding is scoped.
  @Override
  public void injectMembers(App instance) {
    injectSp(instance, spProvider.get());
    injectRepoFiles(instance, repoFilesProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  // The static setters assign App's fields directly, so those fields cannot be private. They also
  // let a caller that already holds a value set one field without using a provider.
  public static void injectSp(App instance, AppSharedPref sp) {
    instance.sp = sp;
  }

  public static void injectRepoFiles(App instance, RepositoryFiles repoFiles) {
    instance.repoFiles = repoFiles;
  }

  public static void injectWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
