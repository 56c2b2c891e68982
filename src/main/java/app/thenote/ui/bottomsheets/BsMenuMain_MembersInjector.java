/*
 * Supplies a BsMenuMain's sp field from a Dagger provider of AppSharedPref. injectMembers fetches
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
public final class BsMenuMain_MembersInjector implements MembersInjector<BsMenuMain> {
  private final Provider<AppSharedPref> spProvider;

  public BsMenuMain_MembersInjector(Provider<AppSharedPref> spProvider) {
    this.spProvider = spProvider;
  }

  public static MembersInjector<BsMenuMain> create(Provider<AppSharedPref> spProvider) {
    return new BsMenuMain_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(BsMenuMain instance) {
    injectSp(instance, spProvider.get());
  }

  public static void injectSp(BsMenuMain instance, AppSharedPref sp) {
    instance.sp = sp;
  }
}
