/*
 * Registers VmFrSearch for Hilt. BindsModule adds the instance to a String-keyed map of ViewModel,
 * and KeyModule contributes the identical key to a set of strings.
 */
package app.thenote.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmFrSearch_HiltModules {
  private VmFrSearch_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.thenote.ui.viewmodels.VmFrSearch")
    public abstract ViewModel binds(VmFrSearch vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey on BindsModule.binds character for character, or the key in the
      // set matches no map entry.
      return "app.thenote.ui.viewmodels.VmFrSearch";
    }
  }
}
