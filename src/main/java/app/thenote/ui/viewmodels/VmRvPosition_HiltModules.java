/*
 * Registers VmRvPosition for Hilt. BindsModule puts the instance into a String-keyed map of
 * ViewModel, and KeyModule adds the same key string to a set of keys.
 */
package app.thenote.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmRvPosition_HiltModules {
  private VmRvPosition_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.thenote.ui.viewmodels.VmRvPosition")
    public abstract ViewModel binds(VmRvPosition vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the @StringKey on BindsModule.binds, since both entries are
      // paired by this exact string.
      return "app.thenote.ui.viewmodels.VmRvPosition";
    }
  }
}
