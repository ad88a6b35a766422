/*
 * Exposes the KeyModule marker as a Dagger Factory<Boolean>. create() returns one shared instance,
 * and get() boxes the true returned by KeyModule.provide().
 */
package de.norlalia.turnier.admin.benutzer;

import dagger.internal.Factory;

public final class BenutzerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BenutzerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BenutzerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    static final BenutzerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BenutzerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
