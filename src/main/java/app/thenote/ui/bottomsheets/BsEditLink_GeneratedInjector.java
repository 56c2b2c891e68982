/*
 * Declares the hook a component calls to fill a BsEditLink's injected field.
 */
package app.thenote.ui.bottomsheets;

public interface BsEditLink_GeneratedInjector {
  void injectBsEditLink(BsEditLink bsEditLink);
}
