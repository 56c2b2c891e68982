/*
 * Declares a single inject method that takes a FrNoteView instance.
 */
package app.thenote.ui.fragments;

public interface FrNoteView_GeneratedInjector {

    void injectFrNoteView(FrNoteView frNoteView);

}
