/*
 * Hands Dagger a PersistentCookieJar that NetworkModule makes from an Android Context. get()
 * resolves the Context provider and calls the static cookieJar method.
 */
package de.norlalia.turnier.admin.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.PersistentCookieJar;

public final class NetworkModule_CookieJarFactory implements Factory<PersistentCookieJar> {
  private final Provider<Context> contextProvider;

  private NetworkModule_CookieJarFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistentCookieJar get() {
    return cookieJar(contextProvider.get());
  }

  public static NetworkModule_CookieJarFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_CookieJarFactory(contextProvider);
  }

  public static PersistentCookieJar cookieJar(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // dependants never receive a null cookie jar from this path.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.cookieJar(context));
  }
}
