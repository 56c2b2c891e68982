/*
 * Supplies the AppApi binding. get() first obtains an OkHttpClient from its provider and passes it
 * to provideSyApi on the held module, then null-checks the result. Building the API therefore
 * requires the OkHttpClient binding to be resolvable.
 */
package app.thenote.repositiries;

import app.thenote.repositiries.api.AppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Modules_ProvideSyApiFactory implements Factory<AppApi> {
  private final Modules module;

  // Resolved again on each get(). Whether the same client comes back depends on how that provider
  // is scoped.
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Modules_ProvideSyApiFactory(Modules module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AppApi get() {
    return provideSyApi(module, okHttpClientProvider.get());
  }

  public static Modules_ProvideSyApiFactory create(Modules module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Modules_ProvideSyApiFactory(module, okHttpClientProvider);
  }

  public static AppApi provideSyApi(Modules instance, OkHttpClient okHttpClient) {
    // A null return from provideSyApi becomes an exception here instead of a null AppApi reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideSyApi(okHttpClient));
  }
}
