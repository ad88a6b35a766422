/*
 * Builds SessionViewModel objects from three providers: a session store, an authentication
 * repository and a session-expiry notifier. create only stores the providers. Each get resolves
 * all three at that moment and passes them to newInstance, which calls the constructor in the same
 * order.
 */
package de.norlalia.turnier.admin.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.auth.AuthRepository;
import de.norlalia.turnier.admin.network.SessionExpiryNotifier;
import de.norlalia.turnier.admin.network.SessionStore;

public final class SessionViewModel_Factory implements Factory<SessionViewModel> {
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SessionExpiryNotifier> sessionExpiryNotifierProvider;

  private SessionViewModel_Factory(Provider<SessionStore> sessionStoreProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionExpiryNotifier> sessionExpiryNotifierProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionExpiryNotifierProvider = sessionExpiryNotifierProvider;
  }

  @Override
  public SessionViewModel get() {
    // Each call yields a new view model. Because all three parameter types differ, reordering the
    // arguments against the constructor fails to compile instead of wiring the wrong objects.
    return newInstance(sessionStoreProvider.get(), authRepositoryProvider.get(), sessionExpiryNotifierProvider.get());
  }

  public static SessionViewModel_Factory create(Provider<SessionStore> sessionStoreProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionExpiryNotifier> sessionExpiryNotifierProvider) {
    return new SessionViewModel_Factory(sessionStoreProvider, authRepositoryProvider, sessionExpiryNotifierProvider);
  }

  public static SessionViewModel newInstance(SessionStore sessionStore,
      AuthRepository authRepository, SessionExpiryNotifier sessionExpiryNotifier) {
    return new SessionViewModel(sessionStore, authRepository, sessionExpiryNotifier);
  }
}
