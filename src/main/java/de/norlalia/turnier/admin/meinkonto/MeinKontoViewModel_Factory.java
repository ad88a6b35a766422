/*
 * Builds MeinKontoViewModel instances for Dagger from two providers, an API service and a Json
 * instance. create() stores the providers, and get() resolves both and passes them to
 * newInstance().
 */
package de.norlalia.turnier.admin.meinkonto;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.ApiService;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MeinKontoViewModel_Factory implements Factory<MeinKontoViewModel> {
  // The providers are kept unresolved until get() runs.
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Json> jsonProvider;

  private MeinKontoViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Json> jsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.jsonProvider = jsonProvider;
  }

  // Each call queries both providers again and constructs a new view model; the argument order
  // must match the constructor's.
  @Override
  public MeinKontoViewModel get() {
    return newInstance(apiServiceProvider.get(), jsonProvider.get());
  }

  public static MeinKontoViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Json> jsonProvider) {
    return new MeinKontoViewModel_Factory(apiServiceProvider, jsonProvider);
  }

  // This static method lets callers that already hold both dependencies build the view model
  // without a factory.
  public static MeinKontoViewModel newInstance(ApiService apiService, Json json) {
    return new MeinKontoViewModel(apiService, json);
  }
}
