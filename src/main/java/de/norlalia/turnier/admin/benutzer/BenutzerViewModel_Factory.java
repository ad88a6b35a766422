/*
 * Supplies BenutzerViewModel instances to Dagger from an ApiService provider and a
 * kotlinx.serialization Json provider. create() stores both providers, and get() resolves them and
 * hands them to newInstance, which runs the constructor.
 */
package de.norlalia.turnier.admin.benutzer;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.ApiService;

import kotlinx.serialization.json.Json;

public final class BenutzerViewModel_Factory implements Factory<BenutzerViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Json> jsonProvider;

  private BenutzerViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Json> jsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public BenutzerViewModel get() {
    // Each call resolves both providers again and builds a new view model; nothing is cached here.
    return newInstance(apiServiceProvider.get(), jsonProvider.get());
  }

  public static BenutzerViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Json> jsonProvider) {
    return new BenutzerViewModel_Factory(apiServiceProvider, jsonProvider);
  }

  public static BenutzerViewModel newInstance(ApiService apiService, Json json) {
    return new BenutzerViewModel(apiService, json);
  }
}
