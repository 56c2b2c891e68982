/*
 * Declares a single inject method that takes a FrSearch instance.
 */
package app.thenote.ui.fragments;

public interface FrSearch_GeneratedInjector {

    void injectFrSearch(FrSearch frSearch);

}
