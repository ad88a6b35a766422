/*
 * Dagger factory for Retrofit: get() draws an OkHttpClient and a Json from its two providers and
 * passes both to the static retrofit, which delegates to NetworkModule and rejects a null result.
 */
package de.norlalia.turnier.admin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Json> jsonProvider;

  private NetworkModule_RetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Json> jsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Retrofit get() {
    // Each call fetches both dependencies again; whether they are shared instances depends on how
    // the supplied providers are scoped.
    return retrofit(okHttpClientProvider.get(), jsonProvider.get());
  }

  public static NetworkModule_RetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Json> jsonProvider) {
    return new NetworkModule_RetrofitFactory(okHttpClientProvider, jsonProvider);
  }

  public static Retrofit retrofit(OkHttpClient okHttpClient, Json json) {
    // Throws instead of returning null if the module method yields no Retrofit.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.retrofit(okHttpClient, json));
  }
}
