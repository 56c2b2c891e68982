/*
 * Supplies the AppDb binding by passing a Context from its provider to Modules.providesDatabase.
 * get() and the static providesDatabase helper share this path, and the helper rejects a null
 * database.
 */
package app.thenote.repositiries;

import android.content.Context;

import app.thenote.repositiries.db.AppDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Modules_ProvidesDatabaseFactory implements Factory<AppDb> {
  private final Modules module;

  private final Provider<Context> contextProvider;

  public Modules_ProvidesDatabaseFactory(Modules module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDb get() {
    // The Context is fetched only now, so constructing the factory never touches the provider.
    return providesDatabase(module, contextProvider.get());
  }

  public static Modules_ProvidesDatabaseFactory create(Modules module,
      Provider<Context> contextProvider) {
    return new Modules_ProvidesDatabaseFactory(module, contextProvider);
  }

  public static AppDb providesDatabase(Modules instance, Context ctx) {
    // checkNotNullFromProvides throws on a null return, so a failed database setup surfaces at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesDatabase(ctx));
  }
}
