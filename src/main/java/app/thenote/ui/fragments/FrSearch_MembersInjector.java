/*
 * Implements Dagger's MembersInjector for FrSearch. It stores providers for RepositoryFiles and
 * AppSharedPref, and injectMembers fetches one value from each and writes them into the fragment's
 * repoFiles and sp fields through the static helpers.
 */
package app.thenote.ui.fragments;

import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.RepositoryFiles;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrSearch_MembersInjector implements MembersInjector<FrSearch> {

    private final Provider<RepositoryFiles> repoFilesProvider;

    private final Provider<AppSharedPref> spProvider;

    public FrSearch_MembersInjector(Provider<RepositoryFiles> repoFilesProvider,
            Provider<AppSharedPref> spProvider) {
        this.repoFilesProvider = repoFilesProvider;
        this.spProvider = spProvider;
    }

    public static MembersInjector<FrSearch> create(Provider<RepositoryFiles> repoFilesProvider,
            Provider<AppSharedPref> spProvider) {
        return new FrSearch_MembersInjector(repoFilesProvider, spProvider);
    }

    @Override
    public void injectMembers(FrSearch instance) {
        // Order is fixed: repoFiles first, then sp. If the first provider throws, sp is never
        // assigned.
        injectRepoFiles(instance, repoFilesProvider.get());
        injectSp(instance, spProvider.get());
    }

    /**
     * Both helpers assign fields directly, so the fields must not be private.
     */
    public static void injectRepoFiles(FrSearch instance, RepositoryFiles repoFiles) {
        instance.repoFiles = repoFiles;
    }

    public static void injectSp(FrSearch instance, AppSharedPref sp) {
        instance.sp = sp;
    }

}
