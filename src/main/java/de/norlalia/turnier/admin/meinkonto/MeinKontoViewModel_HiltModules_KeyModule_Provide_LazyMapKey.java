package de.norlalia.turnier.admin.meinkonto;

/**
 * Holds the class name used as the lazy class key of the view model key binding.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ClassNewInstance"
})
public final class MeinKontoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The fully qualified name of the view model class.
   */
  public static String lazyClassKeyName = "de.norlalia.turnier.admin.meinkonto.MeinKontoViewModel";

  // The typed field keeps the view model class referenced, so shrinking cannot drop or rename it
  // while the key string still names it.
  @SuppressWarnings("unused")
  static MeinKontoViewModel keepFieldType;
}
