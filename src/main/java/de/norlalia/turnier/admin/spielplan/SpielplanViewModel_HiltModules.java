/*
 * Registers SpielplanViewModel in two maps keyed by its class. BindsModule binds the view model
 * into a map of ViewModel instances, and KeyModule adds a true entry under the same key to a
 * separate Boolean map.
 */
package de.norlalia.turnier.admin.spielplan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpielplanViewModel_HiltModules {
  private SpielplanViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SpielplanViewModel.class)
    public abstract ViewModel binds(SpielplanViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SpielplanViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
