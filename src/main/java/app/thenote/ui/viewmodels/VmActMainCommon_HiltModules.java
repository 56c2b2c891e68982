/*
 * Registers VmActMainCommon for Hilt through two Dagger modules. BindsModule adds the instance to
 * a String-keyed map of ViewModel, and KeyModule adds the same string to a set of keys.
 */
package app.thenote.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmActMainCommon_HiltModules {
  private VmActMainCommon_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.thenote.ui.viewmodels.VmActMainCommon")
    public abstract ViewModel binds(VmActMainCommon vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey on BindsModule.binds character for character, or the key in
      // the set finds no map entry.
      return "app.thenote.ui.viewmodels.VmActMainCommon";
    }
  }
}
