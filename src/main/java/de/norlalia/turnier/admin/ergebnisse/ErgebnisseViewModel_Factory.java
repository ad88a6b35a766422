/*
 * Builds ErgebnisseViewModel instances for Dagger from four providers: an API service, a
 * tournament repository, a file fetcher and a Json instance. create() stores the providers, get()
 * resolves each one and passes the values to newInstance(), which invokes the constructor.
 */
package de.norlalia.turnier.admin.ergebnisse;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.ApiService;
import de.norlalia.turnier.admin.network.FileFetcher;
import de.norlalia.turnier.admin.network.TournamentRepository;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ErgebnisseViewModel_Factory implements Factory<ErgebnisseViewModel> {
  // The providers are held unresolved; they are only asked for values inside get().
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TournamentRepository> tournamentRepositoryProvider;

  private final Provider<FileFetcher> fileFetcherProvider;

  private final Provider<Json> jsonProvider;

  private ErgebnisseViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<TournamentRepository> tournamentRepositoryProvider,
      Provider<FileFetcher> fileFetcherProvider, Provider<Json> jsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tournamentRepositoryProvider = tournamentRepositoryProvider;
    this.fileFetcherProvider = fileFetcherProvider;
    this.jsonProvider = jsonProvider;
  }

  // Each call queries all four providers again and returns a new view model, so nothing is cached;
  // the argument order has to match the constructor's.
  @Override
  public ErgebnisseViewModel get() {
    return newInstance(apiServiceProvider.get(), tournamentRepositoryProvider.get(), fileFetcherProvider.get(), jsonProvider.get());
  }

  public static ErgebnisseViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<TournamentRepository> tournamentRepositoryProvider,
      Provider<FileFetcher> fileFetcherProvider, Provider<Json> jsonProvider) {
    return new ErgebnisseViewModel_Factory(apiServiceProvider, tournamentRepositoryProvider, fileFetcherProvider, jsonProvider);
  }

  // This method is static, so callers that already have the dependencies can build the view model
  // without going through a factory.
  public static ErgebnisseViewModel newInstance(ApiService apiService,
      TournamentRepository tournamentRepository, FileFetcher fileFetcher, Json json) {
    return new ErgebnisseViewModel(apiService, tournamentRepository, fileFetcher, json);
  }
}
