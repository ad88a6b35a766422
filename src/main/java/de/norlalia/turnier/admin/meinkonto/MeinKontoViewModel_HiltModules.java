/*
 * Registers MeinKontoViewModel in two Dagger map multibindings under one lazy class key.
 * BindsModule maps the instance as a ViewModel, and KeyModule maps the same key to true.
 */
package de.norlalia.turnier.admin.meinkonto;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeinKontoViewModel_HiltModules {
  // The private constructor means this class only groups the two nested modules and is never
  // instantiated.
  private MeinKontoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding adds no construction code; the view model is exposed under its ViewModel
     * supertype.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MeinKontoViewModel.class)
    public abstract ViewModel binds(MeinKontoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MeinKontoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
