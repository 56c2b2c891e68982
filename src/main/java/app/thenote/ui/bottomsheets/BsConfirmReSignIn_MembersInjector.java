/*
 * Fills a BsConfirmReSignIn's sp field from a Dagger provider of AppSharedPref. injectMembers asks
 * the provider once per call and passes the value to the static injectSp, which assigns the field
 * directly and can also be used alone.
 */
package app.thenote.ui.bottomsheets;

import app.thenote.repositiries.AppSharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BsConfirmReSignIn_MembersInjector implements MembersInjector<BsConfirmReSignIn> {
  private final Provider<AppSharedPref> spProvider;

  public BsConfirmReSignIn_MembersInjector(Provider<AppSharedPref> spProvider) {
    this.spProvider = spProvider;
  }

  public static MembersInjector<BsConfirmReSignIn> create(Provider<AppSharedPref> spProvider) {
    return new BsConfirmReSignIn_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(BsConfirmReSignIn instance) {
    injectSp(instance, spProvider.get());
  }

  public static void injectSp(BsConfirmReSignIn instance, AppSharedPref sp) {
    instance.sp = sp;
  }
}
