/*
 * Creates SessionExpiryNotifier objects, which take no dependencies. create always returns one
 * shared factory held in a lazily loaded holder class, while get builds a new notifier on each
 * call.
 */
package de.norlalia.turnier.admin.network;

import dagger.internal.Factory;

public final class SessionExpiryNotifier_Factory implements Factory<SessionExpiryNotifier> {
  @Override
  public SessionExpiryNotifier get() {
    return newInstance();
  }

  public static SessionExpiryNotifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionExpiryNotifier newInstance() {
    return new SessionExpiryNotifier();
  }

  private static final class InstanceHolder {
    static final SessionExpiryNotifier_Factory INSTANCE = new SessionExpiryNotifier_Factory();
  }
}
