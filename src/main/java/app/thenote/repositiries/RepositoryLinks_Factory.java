/*
 * Builds RepositoryLinks through its constructor. get() takes a Context from the provider and
 * passes it to newInstance, so each call yields a new instance.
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
public final class RepositoryLinks_Factory implements Factory<RepositoryLinks> {
  private final Provider<Context> contextProvider;

  public RepositoryLinks_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RepositoryLinks get() {
    return newInstance(contextProvider.get());
  }

  public static RepositoryLinks_Factory create(Provider<Context> contextProvider) {
    return new RepositoryLinks_Factory(contextProvider);
  }

  // Static entry point that skips providers, for callers that already hold a Context.
  public static RepositoryLinks newInstance(Context context) {
    return new RepositoryLinks(context);
  }
}
