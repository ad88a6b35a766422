/*
 * Holds the fully qualified SpielplanViewModel class name as a string key, next to a field typed
 * with that class.
 */
package de.norlalia.turnier.admin.spielplan;

public final class SpielplanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.norlalia.turnier.admin.spielplan.SpielplanViewModel";

  static SpielplanViewModel keepFieldType;
}
