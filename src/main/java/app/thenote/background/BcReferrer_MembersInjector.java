/*
 * Fills the sp field of an existing BcReferrer with an AppSharedPref taken from a Provider. The
 * instance method injectMembers and the static injectSp both end in the same field write.
 */
package app.thenote.background;

import app.thenote.repositiries.AppSharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BcReferrer_MembersInjector implements MembersInjector<BcReferrer> {
	private final Provider<AppSharedPref> spProvider;

	public BcReferrer_MembersInjector(Provider<AppSharedPref> spProvider) {
		this.spProvider = spProvider;
	}

	public static MembersInjector<BcReferrer> create(Provider<AppSharedPref> spProvider) {
		return new BcReferrer_MembersInjector(spProvider);
	}

	@Override
	public void injectMembers(BcReferrer instance) {
		// Calls get() on every injection, so each BcReferrer asks the provider anew.
		injectSp(instance, spProvider.get());
	}

	public static void injectSp(BcReferrer instance, AppSharedPref sp) {
		// This is a direct field write, so sp must not be private to BcReferrer.
		instance.sp = sp;
	}
}
