/*
 * Declares a single inject method that takes a FrImageViewerLight instance.
 */
package app.thenote.ui.fragments;

public interface FrImageViewerLight_GeneratedInjector {

    void injectFrImageViewerLight(FrImageViewerLight frImageViewerLight);

}
