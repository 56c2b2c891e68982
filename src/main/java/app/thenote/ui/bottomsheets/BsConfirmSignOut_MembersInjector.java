/*
 * Fills a BsConfirmSignOut's sp field from a Dagger provider of AppSharedPref. Each injectMembers
 * call takes one value from the provider and passes it to the static injectSp, which assigns the
 * field directly and can be used alone.
 */
package app.thenote.ui.bottomsheets;

import app.thenote.repositiries.AppSharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BsConfirmSignOut_MembersInjector implements MembersInjector<BsConfirmSignOut> {
  private final Provider<AppSharedPref> spProvider;

  public BsConfirmSignOut_MembersInjector(Provider<AppSharedPref> spProvider) {
    this.spProvider = spProvider;
  }

  public static MembersInjector<BsConfirmSignOut> create(Provider<AppSharedPref> spProvider) {
    return new BsConfirmSignOut_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(BsConfirmSignOut instance) {
    injectSp(instance, spProvider.get());
  }

  public static void injectSp(BsConfirmSignOut instance, AppSharedPref sp) {
    instance.sp = sp;
  }
}
