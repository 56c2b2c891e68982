/*
 * Builds RepositoryFiles through its constructor for Dagger. get() resolves a Context and an
 * AppSharedPref from the two providers and passes them to newInstance, which creates a fresh
 * object on each call. No null check is needed, unlike the module-based factories, because a
 * constructor cannot return null.
 */
package app.thenote.repositiries;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryFiles_Factory implements Factory<RepositoryFiles> {
  private final Provider<Context> contextProvider;

  private final Provider<AppSharedPref> spProvider;

  public RepositoryFiles_Factory(Provider<Context> contextProvider,
      Provider<AppSharedPref> spProvider) {
    this.contextProvider = contextProvider;
    this.spProvider = spProvider;
  }

  @Override
  public RepositoryFiles get() {
    // The Context is resolved before the AppSharedPref, which matches the constructor's argument
    // order.
    return newInstance(contextProvider.get(), spProvider.get());
  }

  public static RepositoryFiles_Factory create(Provider<Context> contextProvider,
      Provider<AppSharedPref> spProvider) {
    return new RepositoryFiles_Factory(contextProvider, spProvider);
  }

  public static RepositoryFiles newInstance(Context context, AppSharedPref sharedPref) {
    return new RepositoryFiles(context, sharedPref);
  }
}
