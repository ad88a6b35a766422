/*
 * Assembles TournamentRepository objects for Dagger from five providers: an HTTP client, a session
 * store, a Json codec, a session-expiry notifier and a tournament selection. create only stores
 * the providers. get resolves all five at call time and passes them to newInstance, which calls
 * the constructor in the same argument order.
 */
package de.norlalia.turnier.admin.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

public final class TournamentRepository_Factory implements Factory<TournamentRepository> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<SessionExpiryNotifier> sessionExpiryNotifierProvider;

  private final Provider<TournamentSelection> selectionProvider;

  private TournamentRepository_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<Json> jsonProvider,
      Provider<SessionExpiryNotifier> sessionExpiryNotifierProvider,
      Provider<TournamentSelection> selectionProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.jsonProvider = jsonProvider;
    this.sessionExpiryNotifierProvider = sessionExpiryNotifierProvider;
    this.selectionProvider = selectionProvider;
  }

  @Override
  public TournamentRepository get() {
    // The providers are read on every call, so each get yields a new repository. All five
    // parameter types differ, so a reordering against the constructor fails to compile rather than
    // wiring the wrong object.
    return newInstance(okHttpClientProvider.get(), sessionStoreProvider.get(), jsonProvider.get(), sessionExpiryNotifierProvider.get(), selectionProvider.get());
  }

  public static TournamentRepository_Factory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<SessionStore> sessionStoreProvider,
      Provider<Json> jsonProvider, Provider<SessionExpiryNotifier> sessionExpiryNotifierProvider,
      Provider<TournamentSelection> selectionProvider) {
    return new TournamentRepository_Factory(okHttpClientProvider, sessionStoreProvider, jsonProvider, sessionExpiryNotifierProvider, selectionProvider);
  }

  public static TournamentRepository newInstance(OkHttpClient okHttpClient,
      SessionStore sessionStore, Json json, SessionExpiryNotifier sessionExpiryNotifier,
      TournamentSelection selection) {
    // Lets callers build a repository from objects they already hold, bypassing the providers.
    return new TournamentRepository(okHttpClient, sessionStore, json, sessionExpiryNotifier, selection);
  }
}
