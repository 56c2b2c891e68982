/*
 * Declares the hook a component calls to fill a BsMenuNote's injected field.
 */
package app.thenote.ui.bottomsheets;

public interface BsMenuNote_GeneratedInjector {
  void injectBsMenuNote(BsMenuNote bsMenuNote);
}
