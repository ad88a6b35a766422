/*
 * Supplies the OkHttpClient that NetworkModule assembles from five inputs: the
 * PersistentCookieJar, SessionStore, CsrfTokenHolder, SessionExpiryNotifier and
 * TournamentSelection. create() records the providers. get() resolves all five and calls the
 * static okHttpClient method, which delegates to the module and turns a null result into a
 * NullPointerException. In this document the client is an input of
 * NetworkModule_CsrfTokenProviderFactory and AuthRepository_Factory. The cookie jar, session store
 * and token holder types also reach those factories, so its consumers depend on the same kinds of
 * objects the client is made from.
 */
package de.norlalia.turnier.admin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.CsrfTokenHolder;
import de.norlalia.turnier.admin.network.PersistentCookieJar;
import de.norlalia.turnier.admin.network.SessionExpiryNotifier;
import de.norlalia.turnier.admin.network.SessionStore;
import de.norlalia.turnier.admin.network.TournamentSelection;

import okhttp3.OkHttpClient;

public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<PersistentCookieJar> cookieJarProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<CsrfTokenHolder> csrfTokenHolderProvider;

  private final Provider<SessionExpiryNotifier> sessionExpiryNotifierProvider;

  private final Provider<TournamentSelection> tournamentSelectionProvider;

  private NetworkModule_OkHttpClientFactory(Provider<PersistentCookieJar> cookieJarProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<CsrfTokenHolder> csrfTokenHolderProvider,
      Provider<SessionExpiryNotifier> sessionExpiryNotifierProvider,
      Provider<TournamentSelection> tournamentSelectionProvider) {
    this.cookieJarProvider = cookieJarProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.csrfTokenHolderProvider = csrfTokenHolderProvider;
    this.sessionExpiryNotifierProvider = sessionExpiryNotifierProvider;
    this.tournamentSelectionProvider = tournamentSelectionProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every call resolves the five providers again, left to right, and asks the module for a
    // client; this factory itself does not cache the result, so if a provider throws, no client is
    // built.
    return okHttpClient(cookieJarProvider.get(), sessionStoreProvider.get(), csrfTokenHolderProvider.get(), sessionExpiryNotifierProvider.get(), tournamentSelectionProvider.get());
  }

  public static NetworkModule_OkHttpClientFactory create(
      Provider<PersistentCookieJar> cookieJarProvider, Provider<SessionStore> sessionStoreProvider,
      Provider<CsrfTokenHolder> csrfTokenHolderProvider,
      Provider<SessionExpiryNotifier> sessionExpiryNotifierProvider,
      Provider<TournamentSelection> tournamentSelectionProvider) {
    return new NetworkModule_OkHttpClientFactory(cookieJarProvider, sessionStoreProvider, csrfTokenHolderProvider, sessionExpiryNotifierProvider, tournamentSelectionProvider);
  }

  public static OkHttpClient okHttpClient(PersistentCookieJar cookieJar, SessionStore sessionStore,
      CsrfTokenHolder csrfTokenHolder, SessionExpiryNotifier sessionExpiryNotifier,
      TournamentSelection tournamentSelection) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.okHttpClient(cookieJar, sessionStore, csrfTokenHolder, sessionExpiryNotifier, tournamentSelection));
  }
}
