/*
 * Registers LoginViewModel in two Dagger map multibindings that use the same LazyClassKey. One map
 * holds the view model itself and the other holds a marker value.
 */
package de.norlalia.turnier.admin.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    @SuppressWarnings("unchecked")
    public static boolean provide() {
      // The value is always true, so a lookup in this map can only tell whether the key is
      // present.
      return true;
    }
  }
}
