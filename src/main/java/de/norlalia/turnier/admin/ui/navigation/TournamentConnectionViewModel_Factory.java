/*
 * Builds TournamentConnectionViewModel objects through Dagger's Factory interface. create stores
 * providers for the tournament repository, the API service and a Json instance. Each get call
 * pulls one value from every provider and hands the three values, in constructor order, to
 * newInstance.
 */
package de.norlalia.turnier.admin.ui.navigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.ApiService;
import de.norlalia.turnier.admin.network.TournamentRepository;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TournamentConnectionViewModel_Factory implements Factory<TournamentConnectionViewModel> {
  // All three providers are queried again on every get, so whether view models share a repository,
  // service or Json instance depends on how each provider is scoped.
  private final Provider<TournamentRepository> tournamentRepositoryProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Json> jsonProvider;

  private TournamentConnectionViewModel_Factory(
      Provider<TournamentRepository> tournamentRepositoryProvider,
      Provider<ApiService> apiServiceProvider, Provider<Json> jsonProvider) {
    this.tournamentRepositoryProvider = tournamentRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public TournamentConnectionViewModel get() {
    // The providers are called in argument order, repository first, then API service, then Json,
    // before the constructor runs.
    return newInstance(tournamentRepositoryProvider.get(), apiServiceProvider.get(), jsonProvider.get());
  }

  public static TournamentConnectionViewModel_Factory create(
      Provider<TournamentRepository> tournamentRepositoryProvider,
      Provider<ApiService> apiServiceProvider, Provider<Json> jsonProvider) {
    return new TournamentConnectionViewModel_Factory(tournamentRepositoryProvider, apiServiceProvider, jsonProvider);
  }

  // Builds the view model directly from ready dependencies and involves no provider at all.
  public static TournamentConnectionViewModel newInstance(TournamentRepository tournamentRepository,
      ApiService apiService, Json json) {
    return new TournamentConnectionViewModel(tournamentRepository, apiService, json);
  }
}
