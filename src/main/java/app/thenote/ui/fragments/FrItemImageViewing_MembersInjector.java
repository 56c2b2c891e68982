/*
 * Implements Dagger's MembersInjector for FrItemImageViewing. injectMembers takes a
 * RepositoryFiles from the stored provider and hands it to the static injectRepoFiles, which
 * assigns it to the instance.
 */
package app.thenote.ui.fragments;

import app.thenote.repositiries.RepositoryFiles;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrItemImageViewing_MembersInjector implements MembersInjector<FrItemImageViewing> {

    private final Provider<RepositoryFiles> repoFilesProvider;

    public FrItemImageViewing_MembersInjector(Provider<RepositoryFiles> repoFilesProvider) {
        this.repoFilesProvider = repoFilesProvider;
    }

    public static MembersInjector<FrItemImageViewing> create(Provider<RepositoryFiles> repoFilesProvider) {
        return new FrItemImageViewing_MembersInjector(repoFilesProvider);
    }

    @Override
    public void injectMembers(FrItemImageViewing instance) {
        // The provider is asked for a value on each call rather than once at construction.
        injectRepoFiles(instance, repoFilesProvider.get());
    }

    /**
     * This is a direct field write, so repoFiles on the fragment must not be private.
     */
    public static void injectRepoFiles(FrItemImageViewing instance, RepositoryFiles repoFiles) {
        instance.repoFiles = repoFiles;
    }

}
