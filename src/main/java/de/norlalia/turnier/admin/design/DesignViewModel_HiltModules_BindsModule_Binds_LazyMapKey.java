package de.norlalia.turnier.admin.design;

/**
 * Holds the string key used for the lazy class key of the view model binding.
 */
public final class DesignViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field that keeps a reference to the view model class alongside its string key.
   */
  static DesignViewModel keepFieldType;

  /**
   * Must equal the fully qualified class name used by the lazy class key.
   */
  public static String lazyClassKeyName = "de.norlalia.turnier.admin.design.DesignViewModel";
}
