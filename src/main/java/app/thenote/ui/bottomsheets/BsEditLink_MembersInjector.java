/*
 * Supplies a BsEditLink's sp field from a Dagger provider of AppSharedPref. injectMembers fetches
 * one value per call and hands it to the static injectSp, which sets the field directly and can be
 * called alone.
 */
package app.thenote.ui.bottomsheets;

import app.thenote.repositiries.AppSharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BsEditLink_MembersInjector implements MembersInjector<BsEditLink> {
  private final Provider<AppSharedPref> spProvider;

  public BsEditLink_MembersInjector(Provider<AppSharedPref> spProvider) {
    this.spProvider = spProvider;
  }

  public static MembersInjector<BsEditLink> create(Provider<AppSharedPref> spProvider) {
    return new BsEditLink_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(BsEditLink instance) {
    injectSp(instance, spProvider.get());
  }

  public static void injectSp(BsEditLink instance, AppSharedPref sp) {
    instance.sp = sp;
  }
}
