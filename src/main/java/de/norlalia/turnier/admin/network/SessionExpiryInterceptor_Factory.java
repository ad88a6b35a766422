/*
 * Builds SessionExpiryInterceptor objects for Dagger. The factory keeps one SessionExpiryNotifier
 * provider, and get asks it for a notifier on each call before passing it to newInstance.
 */
package de.norlalia.turnier.admin.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionExpiryInterceptor_Factory implements Factory<SessionExpiryInterceptor> {
  private final Provider<SessionExpiryNotifier> notifierProvider;

  private SessionExpiryInterceptor_Factory(Provider<SessionExpiryNotifier> notifierProvider) {
    this.notifierProvider = notifierProvider;
  }

  @Override
  public SessionExpiryInterceptor get() {
    // Whether interceptors share one notifier depends on that provider's scope, not on this
    // factory.
    return newInstance(notifierProvider.get());
  }

  public static SessionExpiryInterceptor_Factory create(
      Provider<SessionExpiryNotifier> notifierProvider) {
    return new SessionExpiryInterceptor_Factory(notifierProvider);
  }

  public static SessionExpiryInterceptor newInstance(SessionExpiryNotifier notifier) {
    return new SessionExpiryInterceptor(notifier);
  }
}
