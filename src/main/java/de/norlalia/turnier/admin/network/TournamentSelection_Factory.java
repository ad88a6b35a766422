/*
 * Creates TournamentSelection objects, which take no dependencies. create hands out one shared
 * factory from a lazily loaded holder, and each get builds a new selection.
 */
package de.norlalia.turnier.admin.network;

import dagger.internal.Factory;

public final class TournamentSelection_Factory implements Factory<TournamentSelection> {
  @Override
  public TournamentSelection get() {
    return newInstance();
  }

  public static TournamentSelection_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TournamentSelection newInstance() {
    return new TournamentSelection();
  }

  private static final class InstanceHolder {
    static final TournamentSelection_Factory INSTANCE = new TournamentSelection_Factory();
  }
}
