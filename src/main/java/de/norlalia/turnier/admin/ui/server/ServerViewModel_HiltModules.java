/*
 * Registers ServerViewModel in two Dagger map multibindings that use the same LazyClassKey. One
 * map holds the view model itself and the other holds a marker value.
 */
package de.norlalia.turnier.admin.ui.server;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ServerViewModel_HiltModules {
  private ServerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ServerViewModel.class)
    public abstract ViewModel binds(ServerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ServerViewModel.class)
    @SuppressWarnings("unchecked")
    public static boolean provide() {
      // The value is always true, so a lookup in this map can only tell whether the key is
      // present.
      return true;
    }
  }
}
