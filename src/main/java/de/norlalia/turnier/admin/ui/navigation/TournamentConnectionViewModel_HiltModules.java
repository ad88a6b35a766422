/*
 * Registers TournamentConnectionViewModel in two Dagger map multibindings that use the same
 * LazyClassKey. One map holds the view model itself, typed as ViewModel, and the other holds a
 * marker value for the same key.
 */
package de.norlalia.turnier.admin.ui.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TournamentConnectionViewModel_HiltModules {
  private TournamentConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TournamentConnectionViewModel.class)
    public abstract ViewModel binds(TournamentConnectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TournamentConnectionViewModel.class)
    @SuppressWarnings("unchecked")
    public static boolean provide() {
      // The value is always true, so a lookup in this map can only tell whether the key is
      // present.
      return true;
    }
  }
}
