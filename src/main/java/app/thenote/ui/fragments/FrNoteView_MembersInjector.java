/*
 * Implements Dagger's MembersInjector for FrNoteView using two providers. injectMembers pulls a
 * RepositoryFiles and an AppSharedPref and passes each to its own static helper, which assigns it
 * to the matching fragment field. The helpers can also be called one at a time with values the
 * caller already has.
 */
package app.thenote.ui.fragments;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.RepositoryFiles;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrNoteView_MembersInjector implements MembersInjector<FrNoteView> {

    private final Provider<RepositoryFiles> repoFilesProvider;

    private final Provider<AppSharedPref> spProvider;

    public FrNoteView_MembersInjector(Provider<RepositoryFiles> repoFilesProvider,
            Provider<AppSharedPref> spProvider) {
        this.repoFilesProvider = repoFilesProvider;
        this.spProvider = spProvider;
    }

    public static MembersInjector<FrNoteView> create(Provider<RepositoryFiles> repoFilesProvider,
            Provider<AppSharedPref> spProvider) {
        return new FrNoteView_MembersInjector(repoFilesProvider, spProvider);
    }

    @Override
    public void injectMembers(FrNoteView instance) {
        // repoFiles is always set before sp, and each provider is queried once per call; a failing
        // repoFiles provider leaves sp unset.
        injectRepoFiles(instance, repoFilesProvider.get());
        injectSp(instance, spProvider.get());
    }

    public static void injectRepoFiles(FrNoteView instance, RepositoryFiles repoFiles) {
        instance.repoFiles = repoFiles;
    }

    /**
     * This is a plain field write, so sp must be non-private and visible within this package.
     */
    public static void injectSp(FrNoteView instance, AppSharedPref sp) {
        instance.sp = sp;
    }

}
