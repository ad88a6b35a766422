/*
 * Supplies SpielplanViewModel instances. The factory holds a TournamentRepository provider and, on
 * each get, resolves a repository and passes it to newInstance, which calls the view model's
 * constructor.
 */
package de.norlalia.turnier.admin.spielplan;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.TournamentRepository;

public final class SpielplanViewModel_Factory implements Factory<SpielplanViewModel> {
  private final Provider<TournamentRepository> tournamentRepositoryProvider;

  private SpielplanViewModel_Factory(
      Provider<TournamentRepository> tournamentRepositoryProvider) {
    this.tournamentRepositoryProvider = tournamentRepositoryProvider;
  }

  @Override
  public SpielplanViewModel get() {
    // A new view model is built on every call. How long the repository lives is left to the
    // provider's scope.
    return newInstance(tournamentRepositoryProvider.get());
  }

  public static SpielplanViewModel_Factory create(
      Provider<TournamentRepository> tournamentRepositoryProvider) {
    return new SpielplanViewModel_Factory(tournamentRepositoryProvider);
  }

  public static SpielplanViewModel newInstance(TournamentRepository tournamentRepository) {
    return new SpielplanViewModel(tournamentRepository);
  }
}
