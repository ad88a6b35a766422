/*
 * Builds AuthRepository objects for Dagger's dependency graph from six providers: an OkHttpClient,
 * a SessionStore, a PersistentCookieJar, a CsrfTokenHolder, a CsrfTokenProvider and an ApiService.
 * The graph gets a factory through create(), which only stores the providers. Each later get()
 * asks every provider for its current value and passes the values to newInstance, which calls the
 * AuthRepository constructor. The static newInstance can also be called directly with ready
 * objects, without any providers.
 */
package de.norlalia.turnier.admin.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.ApiService;
import de.norlalia.turnier.admin.network.CsrfTokenHolder;
import de.norlalia.turnier.admin.network.CsrfTokenProvider;
import de.norlalia.turnier.admin.network.PersistentCookieJar;
import de.norlalia.turnier.admin.network.SessionStore;

import okhttp3.OkHttpClient;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  /**
   * The six provider fields are set once in the constructor, never reassigned, and read only
   * inside get().
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<PersistentCookieJar> cookieJarProvider;

  private final Provider<CsrfTokenHolder> csrfHolderProvider;

  private final Provider<CsrfTokenProvider> csrfProvider;

  private final Provider<ApiService> apiServiceProvider;

  private AuthRepository_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<PersistentCookieJar> cookieJarProvider,
      Provider<CsrfTokenHolder> csrfHolderProvider, Provider<CsrfTokenProvider> csrfProvider,
      Provider<ApiService> apiServiceProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.csrfHolderProvider = csrfHolderProvider;
    this.csrfProvider = csrfProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AuthRepository get() {
    // Java evaluates the arguments left to right, so if one provider throws, the providers after
    // it are not asked. No result is kept, and every call constructs a new AuthRepository.
    return newInstance(okHttpClientProvider.get(), sessionStoreProvider.get(), cookieJarProvider.get(), csrfHolderProvider.get(), csrfProvider.get(), apiServiceProvider.get());
  }

  public static AuthRepository_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<PersistentCookieJar> cookieJarProvider,
      Provider<CsrfTokenHolder> csrfHolderProvider, Provider<CsrfTokenProvider> csrfProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AuthRepository_Factory(okHttpClientProvider, sessionStoreProvider, cookieJarProvider, csrfHolderProvider, csrfProvider, apiServiceProvider);
  }

  public static AuthRepository newInstance(OkHttpClient okHttpClient, SessionStore sessionStore,
      PersistentCookieJar cookieJar, CsrfTokenHolder csrfHolder, CsrfTokenProvider csrf,
      ApiService apiService) {
    return new AuthRepository(okHttpClient, sessionStore, cookieJar, csrfHolder, csrf, apiService);
  }
}
