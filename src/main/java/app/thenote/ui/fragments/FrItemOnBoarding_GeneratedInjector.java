/*
 * Declares a single inject method that takes a FrItemOnBoarding instance.
 */
package app.thenote.ui.fragments;

public interface FrItemOnBoarding_GeneratedInjector {

    void injectFrItemOnBoarding(FrItemOnBoarding frItemOnBoarding);

}
