/*
 * Records the fully qualified view model class name used as BindsModule's map key.
 */
package de.norlalia.turnier.admin.ui.steuerung;

public final class SteuerungViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
	static SteuerungViewModel keepFieldType;
	public static String lazyClassKeyName = "de.norlalia.turnier.admin.ui.steuerung.SteuerungViewModel";
}
