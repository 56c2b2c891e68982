/*
 * Declares a single inject method that takes a FrImagesViewer instance.
 */
package app.thenote.ui.fragments;

public interface FrImagesViewer_GeneratedInjector {

    void injectFrImagesViewer(FrImagesViewer frImagesViewer);

}
