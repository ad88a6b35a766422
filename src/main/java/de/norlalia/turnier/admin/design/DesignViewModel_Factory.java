/*
 * Supplies DesignViewModel instances to Dagger from four providers: ApiService,
 * TournamentRepository, FileFetcher and a kotlinx.serialization Json. create() only stores the
 * providers. get() asks each provider for a value and passes the values to newInstance, which runs
 * the DesignViewModel constructor. Because newInstance is static, the view model can also be built
 * directly from ready objects without providers.
 */
package de.norlalia.turnier.admin.design;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.ApiService;
import de.norlalia.turnier.admin.network.FileFetcher;
import de.norlalia.turnier.admin.network.TournamentRepository;

import kotlinx.serialization.json.Json;

public final class DesignViewModel_Factory implements Factory<DesignViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TournamentRepository> tournamentRepositoryProvider;

  private final Provider<FileFetcher> fileFetcherProvider;

  private final Provider<Json> jsonProvider;

  private DesignViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<TournamentRepository> tournamentRepositoryProvider,
      Provider<FileFetcher> fileFetcherProvider, Provider<Json> jsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tournamentRepositoryProvider = tournamentRepositoryProvider;
    this.fileFetcherProvider = fileFetcherProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public DesignViewModel get() {
    // Arguments are evaluated left to right, so if a provider throws, the later ones are not
    // asked. No result is kept, and each call constructs a new DesignViewModel.
    return newInstance(apiServiceProvider.get(), tournamentRepositoryProvider.get(), fileFetcherProvider.get(), jsonProvider.get());
  }

  public static DesignViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<TournamentRepository> tournamentRepositoryProvider,
      Provider<FileFetcher> fileFetcherProvider, Provider<Json> jsonProvider) {
    return new DesignViewModel_Factory(apiServiceProvider, tournamentRepositoryProvider, fileFetcherProvider, jsonProvider);
  }

  public static DesignViewModel newInstance(ApiService apiService,
      TournamentRepository tournamentRepository, FileFetcher fileFetcher, Json json) {
    return new DesignViewModel(apiService, tournamentRepository, fileFetcher, json);
  }
}
