/*
 * Supplies SteuerungViewModel instances to Dagger. create stores one provider for each of the four
 * dependencies. Every get call asks each provider for a value and hands the four to newInstance,
 * which calls the view model constructor. newInstance also lets callers build the view model
 * directly from objects they already have.
 */
package de.norlalia.turnier.admin.ui.steuerung;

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
    "KotlinInternalInJava",
    "cast"
})
public final class SteuerungViewModel_Factory implements Factory<SteuerungViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TournamentRepository> tournamentRepositoryProvider;

  private final Provider<FileFetcher> fileFetcherProvider;

  private final Provider<Json> jsonProvider;

  // Private, so instances come only through create, which fixes the four providers for the
  // factory's lifetime.
  private SteuerungViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<TournamentRepository> tournamentRepositoryProvider,
      Provider<FileFetcher> fileFetcherProvider, Provider<Json> jsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tournamentRepositoryProvider = tournamentRepositoryProvider;
    this.fileFetcherProvider = fileFetcherProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SteuerungViewModel get() {
    // The providers are read on every call, so each get returns a new view model; whether the
    // dependencies are shared depends on how their providers are scoped.
    return newInstance(apiServiceProvider.get(), tournamentRepositoryProvider.get(), fileFetcherProvider.get(), jsonProvider.get());
  }

  public static SteuerungViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<TournamentRepository> tournamentRepositoryProvider,
      Provider<FileFetcher> fileFetcherProvider, Provider<Json> jsonProvider) {
    return new SteuerungViewModel_Factory(apiServiceProvider, tournamentRepositoryProvider, fileFetcherProvider, jsonProvider);
  }

  public static SteuerungViewModel newInstance(ApiService apiService,
      TournamentRepository tournamentRepository, FileFetcher fileFetcher, Json json) {
    return new SteuerungViewModel(apiService, tournamentRepository, fileFetcher, json);
  }
}
