/*
 * Dagger factory for KeyModule's map entry: get and provide both return the constant true from
 * KeyModule.provide, and create hands out one shared instance.
 */
package de.norlalia.turnier.admin.ui.steuerung;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SteuerungViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SteuerungViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SteuerungViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers building the single instance until create first runs, relying on JVM
  // class initialization for thread safety.
  private static final class InstanceHolder {
    static final SteuerungViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SteuerungViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
