/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create hands out one shared instance,
 * and get boxes the result of the static provide, which is always true.
 */
package de.norlalia.turnier.admin.ui.server;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ServerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ServerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ServerViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class builds INSTANCE only when create first touches it, and JVM class
  // initialisation makes that thread-safe.
  private static final class InstanceHolder {
    static final ServerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
