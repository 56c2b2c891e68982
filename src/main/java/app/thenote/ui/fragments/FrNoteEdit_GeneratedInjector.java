/*
 * Declares a single inject method that takes a FrNoteEdit instance.
 */
package app.thenote.ui.fragments;

public interface FrNoteEdit_GeneratedInjector {

    void injectFrNoteEdit(FrNoteEdit frNoteEdit);

}
