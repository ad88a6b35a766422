package de.norlalia.turnier.admin.benutzer;

/**
 * Holds the string key used for the lazy class key of the view model key set.
 */
public final class BenutzerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed field that keeps a reference to the view model class alongside its string key.
   */
  static BenutzerViewModel keepFieldType;

  /**
   * Must equal the fully qualified class name used by the lazy class key.
   */
  public static String lazyClassKeyName = "de.norlalia.turnier.admin.benutzer.BenutzerViewModel";
}
