/*
 * Supplies the Json instance built by NetworkModule; the factory keeps no state, so create()
 * always returns the single instance held in InstanceHolder.
 */
package de.norlalia.turnier.admin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class NetworkModule_JsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return json();
  }

  public static NetworkModule_JsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json json() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.json());
  }

  /**
   * The instance is built on first access, and class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final NetworkModule_JsonFactory INSTANCE = new NetworkModule_JsonFactory();
  }
}
