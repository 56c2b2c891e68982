/*
 * Wraps KeyModule's key string in a Dagger Factory, and every create() call hands out one shared
 * factory instance.
 */
package app.thenote.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmFrSearch_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmFrSearch_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide() returns null, Dagger's precondition check throws, because the binding
    // is not marked nullable.
    return Preconditions.checkNotNullFromProvides(VmFrSearch_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class loads on first use, so this instance is created lazily and only once.
     */
    private static final VmFrSearch_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmFrSearch_HiltModules_KeyModule_ProvideFactory();
  }
}
