/*
 * Provides the CsrfTokenHolder that NetworkModule builds with no inputs. create() returns a single
 * shared factory, and each get() calls the module method anew.
 */
package de.norlalia.turnier.admin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.norlalia.turnier.admin.network.CsrfTokenHolder;

public final class NetworkModule_CsrfTokenHolderFactory implements Factory<CsrfTokenHolder> {
  @Override
  public CsrfTokenHolder get() {
    return csrfTokenHolder();
  }

  public static NetworkModule_CsrfTokenHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CsrfTokenHolder csrfTokenHolder() {
    // A null result from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.csrfTokenHolder());
  }

  private static final class InstanceHolder {
    static final NetworkModule_CsrfTokenHolderFactory INSTANCE = new NetworkModule_CsrfTokenHolderFactory();
  }
}
