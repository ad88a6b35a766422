/*
 * Names LoginViewModel as a string for the KeyModule map key, and keepFieldType references the
 * class by its type.
 */
package de.norlalia.turnier.admin.ui.login;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.norlalia.turnier.admin.ui.login.LoginViewModel";

  static LoginViewModel keepFieldType;
}
