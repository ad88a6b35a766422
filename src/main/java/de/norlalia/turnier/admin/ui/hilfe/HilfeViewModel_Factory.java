/*
 * Builds HilfeViewModel objects through Dagger's Factory interface. create stores a SessionStore
 * provider, and each get call asks that provider for a SessionStore and passes it through
 * newInstance to the view model's constructor.
 */
package de.norlalia.turnier.admin.ui.hilfe;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.SessionStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HilfeViewModel_Factory implements Factory<HilfeViewModel> {
  // This provider is queried on every get, so whether two view models share one SessionStore
  // depends on how the provider is scoped.
  private final Provider<SessionStore> sessionStoreProvider;

  private HilfeViewModel_Factory(Provider<SessionStore> sessionStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public HilfeViewModel get() {
    return newInstance(sessionStoreProvider.get());
  }

  public static HilfeViewModel_Factory create(Provider<SessionStore> sessionStoreProvider) {
    return new HilfeViewModel_Factory(sessionStoreProvider);
  }

  public static HilfeViewModel newInstance(SessionStore sessionStore) {
    return new HilfeViewModel(sessionStore);
  }
}
