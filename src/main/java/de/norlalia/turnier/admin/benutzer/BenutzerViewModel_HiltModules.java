/*
 * Registers BenutzerViewModel in two Dagger map bindings that share one lazy class key, the class
 * name held in the matching _LazyMapKey classes.
 */
package de.norlalia.turnier.admin.benutzer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BenutzerViewModel_HiltModules {
  private BenutzerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BenutzerViewModel.class)
    public static boolean provide() {
      // Only the key matters; the constant true marks the class as present in the key set.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BenutzerViewModel.class)
    public abstract ViewModel binds(BenutzerViewModel vm);
  }
}
