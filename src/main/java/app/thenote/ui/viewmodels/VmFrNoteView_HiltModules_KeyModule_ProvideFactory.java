/*
 * Exposes KeyModule's key string as a Dagger Factory, with a single factory instance returned by
 * every create() call.
 */
package app.thenote.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmFrNoteView_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmFrNoteView_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's precondition check throws if KeyModule.provide() yields null, as this binding is
    // not declared nullable.
    return Preconditions.checkNotNullFromProvides(VmFrNoteView_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder class on first access only, so the instance is built lazily
     * and once.
     */
    private static final VmFrNoteView_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmFrNoteView_HiltModules_KeyModule_ProvideFactory();
  }
}
