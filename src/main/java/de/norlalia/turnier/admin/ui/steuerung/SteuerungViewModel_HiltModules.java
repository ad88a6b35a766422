/*
 * Registers SteuerungViewModel in Hilt's view model maps under its class key. BindsModule maps
 * that key to the instance as a ViewModel, and KeyModule adds a boolean entry under the same key.
 */
package de.norlalia.turnier.admin.ui.steuerung;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SteuerungViewModel_HiltModules {
  private SteuerungViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SteuerungViewModel.class)
    public abstract ViewModel binds(SteuerungViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SteuerungViewModel.class)
    public static boolean provide() {
      // The value is a constant; only the key's presence in the map carries meaning.
      return true;
    }
  }
}
