/*
 * Supplies the Boolean map value for SpielplanViewModel by delegating to KeyModule.provide, which
 * always returns true. create returns one shared instance from a lazily loaded holder class.
 */
package de.norlalia.turnier.admin.spielplan;

import dagger.internal.Factory;

public final class SpielplanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpielplanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpielplanViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SpielplanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpielplanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
