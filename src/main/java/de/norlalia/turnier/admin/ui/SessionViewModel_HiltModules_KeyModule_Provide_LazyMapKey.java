/*
 * Keeps the fully qualified SessionViewModel class name as a string key, beside a field of that
 * type.
 */
package de.norlalia.turnier.admin.ui;

public final class SessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.norlalia.turnier.admin.ui.SessionViewModel";

  static SessionViewModel keepFieldType;
}
