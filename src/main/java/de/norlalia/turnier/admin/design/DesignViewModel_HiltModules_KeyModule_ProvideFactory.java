/*
 * Exposes the KeyModule marker as a Dagger Factory<Boolean>. create() returns one shared instance,
 * and get() boxes the true returned by KeyModule.provide().
 */
package de.norlalia.turnier.admin.design;

import dagger.internal.Factory;

public final class DesignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DesignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DesignViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    static final DesignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DesignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
