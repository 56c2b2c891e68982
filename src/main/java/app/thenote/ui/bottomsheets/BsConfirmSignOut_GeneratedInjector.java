/*
 * Declares the hook a component calls to fill a BsConfirmSignOut's injected field.
 */
package app.thenote.ui.bottomsheets;

public interface BsConfirmSignOut_GeneratedInjector {
  void injectBsConfirmSignOut(BsConfirmSignOut bsConfirmSignOut);
}
