/*
 * Supplies RepositoryLinks by passing a Context from its provider to providesRepositoryLinks on
 * the held module. get() and the static helper follow the same path, and the helper turns a null
 * return into an exception.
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
public final class Modules_ProvidesRepositoryLinksFactory implements Factory<RepositoryLinks> {
  private final Modules module;

  // Read only when get() runs, so each call asks the provider again for a Context.
  private final Provider<Context> contextProvider;

  public Modules_ProvidesRepositoryLinksFactory(Modules module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RepositoryLinks get() {
    return providesRepositoryLinks(module, contextProvider.get());
  }

  public static Modules_ProvidesRepositoryLinksFactory create(Modules module,
      Provider<Context> contextProvider) {
    return new Modules_ProvidesRepositoryLinksFactory(module, contextProvider);
  }

  public static RepositoryLinks providesRepositoryLinks(Modules instance, Context context) {
    // Null-checked because the binding is non-null, and a null from the module would otherwise
    // pass silently to dependents.
    return Preconditions.checkNotNullFromProvides(instance.providesRepositoryLinks(context));
  }
}
