/*
 * Supplies a BsProfile's sp field from a Dagger provider of AppSharedPref. injectMembers fetches
 * one value per call and passes it to the static injectSp, which sets the field directly and can
 * be called alone.
 */
package app.thenote.ui.bottomsheets;

import app.thenote.repositiries.AppSharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BsProfile_MembersInjector implements MembersInjector<BsProfile> {
  private final Provider<AppSharedPref> spProvider;

  public BsProfile_MembersInjector(Provider<AppSharedPref> spProvider) {
    this.spProvider = spProvider;
  }

  public static MembersInjector<BsProfile> create(Provider<AppSharedPref> spProvider) {
    return new BsProfile_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(BsProfile instance) {
    injectSp(instance, spProvider.get());
  }

  public static void injectSp(BsProfile instance, AppSharedPref sp) {
    instance.sp = sp;
  }
}
