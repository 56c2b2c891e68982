/*
 * Implements Dagger's MembersInjector for FrTrash. It keeps providers for RepositoryFiles and
 * AppSharedPref, and injectMembers gets a value from each and stores them in the fragment's
 * repoFiles and sp fields via the static helpers.
 */
package app.thenote.ui.fragments;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.RepositoryFiles;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrTrash_MembersInjector implements MembersInjector<FrTrash> {

    private final Provider<RepositoryFiles> repoFilesProvider;

    private final Provider<AppSharedPref> spProvider;

    public FrTrash_MembersInjector(Provider<RepositoryFiles> repoFilesProvider,
            Provider<AppSharedPref> spProvider) {
        this.repoFilesProvider = repoFilesProvider;
        this.spProvider = spProvider;
    }

    public static MembersInjector<FrTrash> create(Provider<RepositoryFiles> repoFilesProvider,
            Provider<AppSharedPref> spProvider) {
        return new FrTrash_MembersInjector(repoFilesProvider, spProvider);
    }

    @Override
    public void injectMembers(FrTrash instance) {
        // Assignment runs in a fixed order, repoFiles then sp. If the repoFiles provider throws,
        // sp is left unset.
        injectRepoFiles(instance, repoFilesProvider.get());
        injectSp(instance, spProvider.get());
    }

    public static void injectRepoFiles(FrTrash instance, RepositoryFiles repoFiles) {
        instance.repoFiles = repoFiles;
    }

    /**
     * Both helpers write fields directly, so those fields must not be private.
     */
    public static void injectSp(FrTrash instance, AppSharedPref sp) {
        instance.sp = sp;
    }

}
