/*
 * Declares the hook a component calls to fill a BsConfirmReSignIn's injected field.
 */
package app.thenote.ui.bottomsheets;

public interface BsConfirmReSignIn_GeneratedInjector {
  void injectBsConfirmReSignIn(BsConfirmReSignIn bsConfirmReSignIn);
}
