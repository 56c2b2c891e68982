/*
 * Supplies RepositoryFiles through Modules.providesRepositoryFiles, which needs both a Context and
 * an AppSharedPref. get() resolves the two providers in that order, then the static helper calls
 * the module and checks that the result is non-null. The AppSharedPref binding must therefore be
 * resolvable before RepositoryFiles can be built.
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
public final class Modules_ProvidesRepositoryFilesFactory implements Factory<RepositoryFiles> {
  private final Modules module;

  private final Provider<Context> contextProvider;

  // A separate input from the Context. It is resolved right after the Context provider on every
  // get().
  private final Provider<AppSharedPref> spProvider;

  public Modules_ProvidesRepositoryFilesFactory(Modules module, Provider<Context> contextProvider,
      Provider<AppSharedPref> spProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.spProvider = spProvider;
  }

  @Override
  public RepositoryFiles get() {
    return providesRepositoryFiles(module, contextProvider.get(), spProvider.get());
  }

  public static Modules_ProvidesRepositoryFilesFactory create(Modules module,
      Provider<Context> contextProvider, Provider<AppSharedPref> spProvider) {
    return new Modules_ProvidesRepositoryFilesFactory(module, contextProvider, spProvider);
  }

  public static RepositoryFiles providesRepositoryFiles(Modules instance, Context context,
      AppSharedPref sharedPref) {
    // Throws if the module returns null, which keeps a null RepositoryFiles out of the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesRepositoryFiles(context, sharedPref));
  }
}
