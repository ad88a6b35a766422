/*
 * Provides the SessionExpiryNotifier that NetworkModule creates without inputs. create() returns
 * one shared factory, and get() calls the module each time.
 */
package de.norlalia.turnier.admin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.norlalia.turnier.admin.network.SessionExpiryNotifier;

public final class NetworkModule_SessionExpiryNotifierFactory implements Factory<SessionExpiryNotifier> {
  @Override
  public SessionExpiryNotifier get() {
    return sessionExpiryNotifier();
  }

  public static NetworkModule_SessionExpiryNotifierFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionExpiryNotifier sessionExpiryNotifier() {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing the null on.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.sessionExpiryNotifier());
  }

  private static final class InstanceHolder {
    static final NetworkModule_SessionExpiryNotifierFactory INSTANCE = new NetworkModule_SessionExpiryNotifierFactory();
  }
}
