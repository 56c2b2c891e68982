/*
 * Supplies AppSharedPref through Modules.provideSharedPreferences rather than through the
 * AppSharedPref constructor. get() resolves a Context from its provider, then the static helper
 * calls the module and rejects a null result.
 */
package app.thenote.repositiries;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Modules_ProvideSharedPreferencesFactory implements Factory<AppSharedPref> {
  private final Modules module;

  // Queried on every get(), so each build uses whatever Context the provider returns at that
  // moment.
  private final Provider<Context> contextProvider;

  public Modules_ProvideSharedPreferencesFactory(Modules module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSharedPref get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static Modules_ProvideSharedPreferencesFactory create(Modules module,
      Provider<Context> contextProvider) {
    return new Modules_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static AppSharedPref provideSharedPreferences(Modules instance, Context context) {
    // Throws if the module returns null, because a provides binding without a nullable marker must
    // produce an object.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
