/*
 * Builds AppSharedPref objects for Dagger. get() takes a Context from the injected provider each
 * time it is called and passes it to the static newInstance, so every call constructs a new
 * AppSharedPref.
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
public final class AppSharedPref_Factory implements Factory<AppSharedPref> {
  // Read only inside get(), not when the factory is constructed.
  private final Provider<Context> contextProvider;

  public AppSharedPref_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSharedPref get() {
    return newInstance(contextProvider.get());
  }

  public static AppSharedPref_Factory create(Provider<Context> contextProvider) {
    return new AppSharedPref_Factory(contextProvider);
  }

  public static AppSharedPref newInstance(Context context) {
    return new AppSharedPref(context);
  }
}
