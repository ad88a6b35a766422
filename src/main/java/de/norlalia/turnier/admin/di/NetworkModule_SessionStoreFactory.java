/*
 * Hands Dagger the SessionStore that NetworkModule builds from an Android Context. get() resolves
 * the Context and calls the static sessionStore method, which can also be used directly.
 */
package de.norlalia.turnier.admin.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.SessionStore;

public final class NetworkModule_SessionStoreFactory implements Factory<SessionStore> {
  private final Provider<Context> contextProvider;

  private NetworkModule_SessionStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionStore get() {
    return sessionStore(contextProvider.get());
  }

  public static NetworkModule_SessionStoreFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_SessionStoreFactory(contextProvider);
  }

  public static SessionStore sessionStore(Context context) {
    // A null from the module becomes a NullPointerException here, so consumers such as the
    // OkHttpClient factory never get null through this path.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.sessionStore(context));
  }
}
