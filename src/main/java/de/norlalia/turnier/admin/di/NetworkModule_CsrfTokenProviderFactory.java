/*
 * Produces the CsrfTokenProvider that NetworkModule builds from an OkHttpClient, a CsrfTokenHolder
 * and a SessionStore. create() stores the three providers, and get() resolves them and calls the
 * static csrfTokenProvider method, which delegates to the module and rejects a null result. In
 * this document the resulting object is one of the inputs of AuthRepository_Factory, which also
 * takes an OkHttpClient, a CsrfTokenHolder and a SessionStore.
 */
package de.norlalia.turnier.admin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.CsrfTokenHolder;
import de.norlalia.turnier.admin.network.CsrfTokenProvider;
import de.norlalia.turnier.admin.network.SessionStore;

import okhttp3.OkHttpClient;

public final class NetworkModule_CsrfTokenProviderFactory implements Factory<CsrfTokenProvider> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CsrfTokenHolder> csrfTokenHolderProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private NetworkModule_CsrfTokenProviderFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<CsrfTokenHolder> csrfTokenHolderProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.csrfTokenHolderProvider = csrfTokenHolderProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public CsrfTokenProvider get() {
    // The three providers are asked in this order on every call; the factory keeps no result of
    // its own.
    return csrfTokenProvider(okHttpClientProvider.get(), csrfTokenHolderProvider.get(), sessionStoreProvider.get());
  }

  public static NetworkModule_CsrfTokenProviderFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<CsrfTokenHolder> csrfTokenHolderProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new NetworkModule_CsrfTokenProviderFactory(okHttpClientProvider, csrfTokenHolderProvider, sessionStoreProvider);
  }

  public static CsrfTokenProvider csrfTokenProvider(OkHttpClient okHttpClient,
      CsrfTokenHolder csrfTokenHolder, SessionStore sessionStore) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.csrfTokenProvider(okHttpClient, csrfTokenHolder, sessionStore));
  }
}
