/*
 * Wraps KeyModule's key string in a Dagger Factory, and every caller of create() receives the same
 * factory instance.
 */
package app.thenote.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmActMainNoteEdit_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmActMainNoteEdit_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's precondition check throws if KeyModule.provide() returns null, since the binding is
    // not marked nullable.
    return Preconditions.checkNotNullFromProvides(VmActMainNoteEdit_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is loaded on first use, so the single instance is created lazily and
     * exactly once.
     */
    private static final VmActMainNoteEdit_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmActMainNoteEdit_HiltModules_KeyModule_ProvideFactory();
  }
}
