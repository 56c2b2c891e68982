/*
 * Registers VmActMainNoteEdit for Hilt. BindsModule puts the instance into a String-keyed map of
 * ViewModel, and KeyModule contributes the matching key to a set of strings.
 */
package app.thenote.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmActMainNoteEdit_HiltModules {
  private VmActMainNoteEdit_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.thenote.ui.viewmodels.VmActMainNoteEdit")
    public abstract ViewModel binds(VmActMainNoteEdit vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the @StringKey on BindsModule.binds, since both sides are
      // joined by this exact string.
      return "app.thenote.ui.viewmodels.VmActMainNoteEdit";
    }
  }
}
