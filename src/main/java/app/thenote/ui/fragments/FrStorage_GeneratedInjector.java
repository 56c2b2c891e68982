/*
 * Declares a single inject method that takes a FrStorage instance.
 */
package app.thenote.ui.fragments;

public interface FrStorage_GeneratedInjector {

    void injectFrStorage(FrStorage frStorage);

}
