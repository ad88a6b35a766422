/*
 * Dagger Factory for LoginViewModel. It keeps a Provider of AuthRepository, and each get asks that
 * provider for a repository and passes it to newInstance, so every call builds a new view model.
 */
package de.norlalia.turnier.admin.ui.login;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.auth.AuthRepository;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider);
  }

  public static LoginViewModel newInstance(AuthRepository authRepository) {
    return new LoginViewModel(authRepository);
  }
}
