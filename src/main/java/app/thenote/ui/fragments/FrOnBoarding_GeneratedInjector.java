/*
 * Declares a single inject method that takes a FrOnBoarding instance.
 */
package app.thenote.ui.fragments;

public interface FrOnBoarding_GeneratedInjector {

    void injectFrOnBoarding(FrOnBoarding frOnBoarding);

}
