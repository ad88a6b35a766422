/*
 * Dagger factory that supplies ApiService: get() takes a Retrofit from the held provider and
 * passes it to the static apiService, which builds the service through NetworkModule.
 */
package de.norlalia.turnier.admin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.network.ApiService;

import retrofit2.Retrofit;

public final class NetworkModule_ApiServiceFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return apiService(retrofitProvider.get());
  }

  public static NetworkModule_ApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ApiServiceFactory(retrofitProvider);
  }

  public static ApiService apiService(Retrofit retrofit) {
    // Throws if the module method returns null, so no caller receives a null ApiService.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.apiService(retrofit));
  }
}
