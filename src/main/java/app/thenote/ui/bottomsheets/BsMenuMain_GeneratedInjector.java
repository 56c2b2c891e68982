/*
 * Declares the hook a component calls to fill a BsMenuMain's injected field.
 */
package app.thenote.ui.bottomsheets;

public interface BsMenuMain_GeneratedInjector {
  void injectBsMenuMain(BsMenuMain bsMenuMain);
}
