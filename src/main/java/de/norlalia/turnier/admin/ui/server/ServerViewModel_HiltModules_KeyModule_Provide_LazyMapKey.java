/*
 * Names ServerViewModel as a string for the KeyModule map key, and keepFieldType references the
 * class by its type.
 */
package de.norlalia.turnier.admin.ui.server;

public final class ServerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.norlalia.turnier.admin.ui.server.ServerViewModel";

  static ServerViewModel keepFieldType;
}
