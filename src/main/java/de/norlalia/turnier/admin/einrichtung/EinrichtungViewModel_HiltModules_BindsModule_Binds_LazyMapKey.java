package de.norlalia.turnier.admin.einrichtung;

/**
 * Holds the class name used as the lazy class key of the view model binding.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ClassNewInstance"
})
public final class EinrichtungViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The fully qualified name of the view model class.
   */
  public static String lazyClassKeyName = "de.norlalia.turnier.admin.einrichtung.EinrichtungViewModel";

  // The typed field keeps the view model class referenced, so shrinking cannot drop or rename it
  // while the key string still names it.
  @SuppressWarnings("unused")
  static EinrichtungViewModel keepFieldType;
}
