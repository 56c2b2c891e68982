/*
 * Sets the sp field of an existing FcmService to an AppSharedPref taken from a Provider. The
 * instance method injectMembers and the static injectSp both end in the same field write.
 */
package app.thenote.background.fcm;

import app.thenote.repositiries.AppSharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
	private final Provider<AppSharedPref> spProvider;

	public FcmService_MembersInjector(Provider<AppSharedPref> spProvider) {
		this.spProvider = spProvider;
	}

	public static MembersInjector<FcmService> create(Provider<AppSharedPref> spProvider) {
		return new FcmService_MembersInjector(spProvider);
	}

	@Override
	public void injectMembers(FcmService instance) {
		// Calls get() on every injection, so each FcmService asks the provider anew.
		injectSp(instance, spProvider.get());
	}

	public static void injectSp(FcmService instance, AppSharedPref sp) {
		// This is a direct field write, so sp must not be private to FcmService.
		instance.sp = sp;
	}
}
