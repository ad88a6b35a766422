/*
 * Supplies FileFetcher objects for Dagger. create stores the two providers, and each get call
 * pulls an OkHttpClient and a SessionStore from them and hands both to newInstance, which calls
 * the constructor directly.
 */
package de.norlalia.turnier.admin.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class FileFetcher_Factory implements Factory<FileFetcher> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private FileFetcher_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public FileFetcher get() {
    // Nothing is cached here, so every get builds a new FileFetcher. Whether the client and store
    // are shared depends on how those providers are scoped.
    return newInstance(okHttpClientProvider.get(), sessionStoreProvider.get());
  }

  public static FileFetcher_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new FileFetcher_Factory(okHttpClientProvider, sessionStoreProvider);
  }

  public static FileFetcher newInstance(OkHttpClient okHttpClient, SessionStore sessionStore) {
    return new FileFetcher(okHttpClient, sessionStore);
  }
}
