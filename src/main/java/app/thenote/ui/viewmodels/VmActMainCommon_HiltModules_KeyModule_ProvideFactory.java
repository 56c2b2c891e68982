/*
 * Exposes KeyModule's key string as a Dagger Factory, with one factory instance shared by every
 * caller of create().
 */
package app.thenote.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmActMainCommon_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmActMainCommon_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide() returns null, Dagger's precondition check throws, because this
    // binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(VmActMainCommon_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder class only on first access, so the instance is built lazily
     * and just once.
     */
    private static final VmActMainCommon_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmActMainCommon_HiltModules_KeyModule_ProvideFactory();
  }
}
