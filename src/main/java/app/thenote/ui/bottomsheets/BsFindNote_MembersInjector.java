/*
 * Supplies a BsFindNote's sp field from a Dagger provider of AppSharedPref. injectMembers fetches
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
public final class BsFindNote_MembersInjector implements MembersInjector<BsFindNote> {
  private final Provider<AppSharedPref> spProvider;

  public BsFindNote_MembersInjector(Provider<AppSharedPref> spProvider) {
    this.spProvider = spProvider;
  }

  public static MembersInjector<BsFindNote> create(Provider<AppSharedPref> spProvider) {
    return new BsFindNote_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(BsFindNote instance) {
    injectSp(instance, spProvider.get());
  }

  public static void injectSp(BsFindNote instance, AppSharedPref sp) {
    instance.sp = sp;
  }
}
