/*
 * Names HilfeViewModel as a string for the KeyModule map key, and keepFieldType references the
 * class by its type.
 */
package de.norlalia.turnier.admin.ui.hilfe;

public final class HilfeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.norlalia.turnier.admin.ui.hilfe.HilfeViewModel";

  static HilfeViewModel keepFieldType;
}
