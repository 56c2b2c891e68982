/*
 * Implements Dagger's MembersInjector for FrImageViewerLight. It holds a Provider of
 * RepositoryFiles, and injectMembers asks it for a value and stores that value in the instance's
 * repoFiles field.
 */
package app.thenote.ui.fragments;

import app.thenote.repositiries.RepositoryFiles;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrImageViewerLight_MembersInjector implements MembersInjector<FrImageViewerLight> {

    private final Provider<RepositoryFiles> repoFilesProvider;

    public FrImageViewerLight_MembersInjector(Provider<RepositoryFiles> repoFilesProvider) {
        this.repoFilesProvider = repoFilesProvider;
    }

    public static MembersInjector<FrImageViewerLight> create(Provider<RepositoryFiles> repoFilesProvider) {
        return new FrImageViewerLight_MembersInjector(repoFilesProvider);
    }

    @Override
    public void injectMembers(FrImageViewerLight instance) {
        // The provider is queried on every call, so injecting twice queries it twice.
        injectRepoFiles(instance, repoFilesProvider.get());
    }

    /**
     * This is a plain field write from another class, so repoFiles must be non-private and visible
     * within this package; it can also be called with a value the caller already has.
     */
    public static void injectRepoFiles(FrImageViewerLight instance, RepositoryFiles repoFiles) {
        instance.repoFiles = repoFiles;
    }

}
