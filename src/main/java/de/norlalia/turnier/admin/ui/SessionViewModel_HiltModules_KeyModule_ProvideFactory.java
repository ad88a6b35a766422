/*
 * Dagger Factory whose get returns the Boolean from
 * SessionViewModel_HiltModules.KeyModule.provide. The factory holds no state, so create always
 * returns the one instance kept in InstanceHolder, built on first use.
 */
package de.norlalia.turnier.admin.ui;

import dagger.internal.Factory;

public final class SessionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SessionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
