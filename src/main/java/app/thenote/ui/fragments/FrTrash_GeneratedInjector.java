/*
 * Declares a single inject method that takes a FrTrash instance.
 */
package app.thenote.ui.fragments;

public interface FrTrash_GeneratedInjector {

    void injectFrTrash(FrTrash frTrash);

}
