/*
 * Supplies a BsMenuNote's sp field from a Dagger provider of AppSharedPref. injectMembers fetches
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
public final class BsMenuNote_MembersInjector implements MembersInjector<BsMenuNote> {
  private final Provider<AppSharedPref> spProvider;

  public BsMenuNote_MembersInjector(Provider<AppSharedPref> spProvider) {
    this.spProvider = spProvider;
  }

  public static MembersInjector<BsMenuNote> create(Provider<AppSharedPref> spProvider) {
    return new BsMenuNote_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(BsMenuNote instance) {
    injectSp(instance, spProvider.get());
  }

  public static void injectSp(BsMenuNote instance, AppSharedPref sp) {
    instance.sp = sp;
  }
}
