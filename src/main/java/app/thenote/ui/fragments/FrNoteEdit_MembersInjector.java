/*
 * Implements Dagger's MembersInjector for FrNoteEdit. Its single provider supplies an
 * AppSharedPref, which injectMembers writes into the fragment's sp field through injectSp.
 */
package app.thenote.ui.fragments;

import app.thenote.repositiries.AppSharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrNoteEdit_MembersInjector implements MembersInjector<FrNoteEdit> {

    private final Provider<AppSharedPref> spProvider;

    public FrNoteEdit_MembersInjector(Provider<AppSharedPref> spProvider) {
        this.spProvider = spProvider;
    }

    public static MembersInjector<FrNoteEdit> create(Provider<AppSharedPref> spProvider) {
        return new FrNoteEdit_MembersInjector(spProvider);
    }

    @Override
    public void injectMembers(FrNoteEdit instance) {
        // The provider is queried on every injection.
        injectSp(instance, spProvider.get());
    }

    /**
     * This is a direct assignment, so sp must be non-private.
     */
    public static void injectSp(FrNoteEdit instance, AppSharedPref sp) {
        instance.sp = sp;
    }

}
