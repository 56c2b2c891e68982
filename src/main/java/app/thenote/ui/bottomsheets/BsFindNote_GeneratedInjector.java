/*
 * Declares the hook a component calls to fill a BsFindNote's injected field.
 */
package app.thenote.ui.bottomsheets;

public interface BsFindNote_GeneratedInjector {
  void injectBsFindNote(BsFindNote bsFindNote);
}
