/*
 * Declares a single inject method that takes a FrItemImageViewing instance.
 */
package app.thenote.ui.fragments;

public interface FrItemImageViewing_GeneratedInjector {

    void injectFrItemImageViewing(FrItemImageViewing frItemImageViewing);

}
