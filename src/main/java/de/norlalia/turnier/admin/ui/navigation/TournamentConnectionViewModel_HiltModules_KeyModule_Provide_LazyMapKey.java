/*
 * Names TournamentConnectionViewModel as a string for the KeyModule map key, and keepFieldType
 * references that class by its type.
 */
package de.norlalia.turnier.admin.ui.navigation;

public final class TournamentConnectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.norlalia.turnier.admin.ui.navigation.TournamentConnectionViewModel";

  static TournamentConnectionViewModel keepFieldType;
}
