/*
 * Builds ServerViewModel objects through Dagger's Factory interface. create stores a SessionStore
 * provider, and each get call asks that provider for a SessionStore and passes it through
 * newInstance to the view model's constructor.
 */
package de.norlalia.turnier.admin.ui.server;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.SessionStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ServerViewModel_Factory implements Factory<ServerViewModel> {
  // This provider is queried on every get, so whether two view models share one SessionStore
  // depends on how the provider is scoped.
  private final Provider<SessionStore> sessionStoreProvider;

  private ServerViewModel_Factory(Provider<SessionStore> sessionStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public ServerViewModel get() {
    return newInstance(sessionStoreProvider.get());
  }

  public static ServerViewModel_Factory create(Provider<SessionStore> sessionStoreProvider) {
    return new ServerViewModel_Factory(sessionStoreProvider);
  }

  // Builds the view model directly from a SessionStore the caller already holds, with no provider
  // involved.
  public static ServerViewModel newInstance(SessionStore sessionStore) {
    return new ServerViewModel(sessionStore);
  }
}
