/*
 * Fills ActMain's sp field with an AppSharedPref taken from a provider. injectMembers asks
 * spProvider for a value on every call, so the provider's scope decides whether activities share
 * one object. injectSp is static so it can be called without an injector instance.
 */
package app.thenote.ui;

import app.thenote.repositiries.AppSharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActMain_MembersInjector implements MembersInjector<ActMain> {
  private final Provider<AppSharedPref> spProvider;

  public ActMain_MembersInjector(Provider<AppSharedPref> spProvider) {
    this.spProvider = spProvider;
  }

  public static MembersInjector<ActMain> create(Provider<AppSharedPref> spProvider) {
    return new ActMain_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(ActMain instance) {
    injectSp(instance, spProvider.get());
  }

  public static void injectSp(ActMain instance, AppSharedPref sp) {
    instance.sp = sp;
  }
}
