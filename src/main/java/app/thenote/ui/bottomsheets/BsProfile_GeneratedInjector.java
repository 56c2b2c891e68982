/*
 * Declares the hook a component calls to fill a BsProfile's injected field.
 */
package app.thenote.ui.bottomsheets;

public interface BsProfile_GeneratedInjector {
  void injectBsProfile(BsProfile bsProfile);
}
