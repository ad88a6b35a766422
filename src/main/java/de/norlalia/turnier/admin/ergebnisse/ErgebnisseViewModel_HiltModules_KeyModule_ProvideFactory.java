/*
 * Exposes the constant from KeyModule.provide() through a single shared Factory<Boolean>, and
 * get() boxes that true into a Boolean.
 */
package de.norlalia.turnier.admin.ergebnisse;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ErgebnisseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ErgebnisseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ErgebnisseViewModel_HiltModules.KeyModule.provide();
  }

  // In this holder idiom, INSTANCE is built on the first create() call, and JVM class
  // initialization guarantees this happens once and thread-safely.
  private static final class InstanceHolder {
    static final ErgebnisseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErgebnisseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
