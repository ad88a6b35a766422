/*
 * Registers ErgebnisseViewModel in two Dagger map multibindings sharing one lazy class key.
 * BindsModule puts the instance in as a ViewModel, and KeyModule puts in true under the same key.
 */
package de.norlalia.turnier.admin.ergebnisse;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ErgebnisseViewModel_HiltModules {
  // The private constructor means this class only serves to group the two nested modules.
  private ErgebnisseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding has no body; the view model is simply exposed as its ViewModel supertype.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ErgebnisseViewModel.class)
    public abstract ViewModel binds(ErgebnisseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ErgebnisseViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
