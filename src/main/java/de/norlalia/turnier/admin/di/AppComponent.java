package de.norlalia.turnier.admin.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;

import de.norlalia.turnier.admin.auth.AuthRepository;
import de.norlalia.turnier.admin.auth.AuthRepository_Factory;
import de.norlalia.turnier.admin.benutzer.BenutzerViewModel_Factory;
import de.norlalia.turnier.admin.benutzer.BenutzerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.benutzer.BenutzerViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.benutzer.BenutzerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.design.DesignViewModel_Factory;
import de.norlalia.turnier.admin.design.DesignViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.design.DesignViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.design.DesignViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.einrichtung.EinrichtungViewModel_Factory;
import de.norlalia.turnier.admin.einrichtung.EinrichtungViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.einrichtung.EinrichtungViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.einrichtung.EinrichtungViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.ergebnisse.ErgebnisseViewModel_Factory;
import de.norlalia.turnier.admin.ergebnisse.ErgebnisseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.ergebnisse.ErgebnisseViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.ergebnisse.ErgebnisseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.meinkonto.MeinKontoViewModel_Factory;
import de.norlalia.turnier.admin.meinkonto.MeinKontoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.meinkonto.MeinKontoViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.meinkonto.MeinKontoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.spielplan.SpielplanViewModel_Factory;
import de.norlalia.turnier.admin.spielplan.SpielplanViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.spielplan.SpielplanViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.spielplan.SpielplanViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.ui.SessionViewModel_Factory;
import de.norlalia.turnier.admin.ui.SessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.ui.SessionViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.ui.SessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.ui.hilfe.HilfeViewModel_Factory;
import de.norlalia.turnier.admin.ui.hilfe.HilfeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.ui.hilfe.HilfeViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.ui.hilfe.HilfeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.ui.login.LoginViewModel_Factory;
import de.norlalia.turnier.admin.ui.login.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.ui.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.ui.login.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.ui.navigation.TournamentConnectionViewModel_Factory;
import de.norlalia.turnier.admin.ui.navigation.TournamentConnectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.ui.navigation.TournamentConnectionViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.ui.navigation.TournamentConnectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.ui.server.ServerViewModel_Factory;
import de.norlalia.turnier.admin.ui.server.ServerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.ui.server.ServerViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.ui.server.ServerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.ui.steuerung.SteuerungViewModel_Factory;
import de.norlalia.turnier.admin.ui.steuerung.SteuerungViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norlalia.turnier.admin.ui.steuerung.SteuerungViewModel_HiltModules_KeyModule_ProvideFactory;
import de.norlalia.turnier.admin.ui.steuerung.SteuerungViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norlalia.turnier.admin.network.ApiService;
import de.norlalia.turnier.admin.network.CsrfTokenHolder;
import de.norlalia.turnier.admin.network.CsrfTokenProvider;
import de.norlalia.turnier.admin.network.FileFetcher;
import de.norlalia.turnier.admin.network.FileFetcher_Factory;
import de.norlalia.turnier.admin.network.PersistentCookieJar;
import de.norlalia.turnier.admin.network.SessionExpiryNotifier;
import de.norlalia.turnier.admin.network.SessionStore;
import de.norlalia.turnier.admin.network.TournamentRepository;
import de.norlalia.turnier.admin.network.TournamentRepository_Factory;
import de.norlalia.turnier.admin.network.TournamentSelection;
import de.norlalia.turnier.admin.network.TournamentSelection_Factory;

import java.util.Map;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Composition root, written by hand in the form Hilt would generate it: holds one instance of each
 * singleton for the app's life and builds the ViewModel component through which hiltViewModel()
 * creates every ViewModel. The Application hands it out as its generated component.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppComponent implements HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
  private final Provider<Context> contextProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<PersistentCookieJar> cookieJarProvider;

  private final Provider<CsrfTokenHolder> csrfTokenHolderProvider;

  private final Provider<SessionExpiryNotifier> sessionExpiryNotifierProvider;

  private final Provider<TournamentSelection> tournamentSelectionProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CsrfTokenProvider> csrfTokenProviderProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<TournamentRepository> tournamentRepositoryProvider;

  private final Provider<FileFetcher> fileFetcherProvider;

  public AppComponent(Context applicationContext) {
    this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(new ApplicationContextModule(applicationContext));
    this.sessionStoreProvider = DoubleCheck.provider(NetworkModule_SessionStoreFactory.create(contextProvider));
    this.cookieJarProvider = DoubleCheck.provider(NetworkModule_CookieJarFactory.create(contextProvider));
    this.csrfTokenHolderProvider = DoubleCheck.provider(NetworkModule_CsrfTokenHolderFactory.create());
    this.sessionExpiryNotifierProvider = DoubleCheck.provider(NetworkModule_SessionExpiryNotifierFactory.create());
    this.tournamentSelectionProvider = DoubleCheck.provider(TournamentSelection_Factory.create());
    this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(cookieJarProvider, sessionStoreProvider, csrfTokenHolderProvider, sessionExpiryNotifierProvider, tournamentSelectionProvider));
    this.csrfTokenProviderProvider = DoubleCheck.provider(NetworkModule_CsrfTokenProviderFactory.create(okHttpClientProvider, csrfTokenHolderProvider, sessionStoreProvider));
    this.jsonProvider = DoubleCheck.provider(NetworkModule_JsonFactory.create());
    this.retrofitProvider = DoubleCheck.provider(NetworkModule_RetrofitFactory.create(okHttpClientProvider, jsonProvider));
    this.apiServiceProvider = DoubleCheck.provider(NetworkModule_ApiServiceFactory.create(retrofitProvider));
    this.authRepositoryProvider = DoubleCheck.provider(AuthRepository_Factory.create(okHttpClientProvider, sessionStoreProvider, cookieJarProvider, csrfTokenHolderProvider, csrfTokenProviderProvider, apiServiceProvider));
    this.tournamentRepositoryProvider = DoubleCheck.provider(TournamentRepository_Factory.create(okHttpClientProvider, sessionStoreProvider, jsonProvider, sessionExpiryNotifierProvider, tournamentSelectionProvider));
    this.fileFetcherProvider = DoubleCheck.provider(FileFetcher_Factory.create(okHttpClientProvider, sessionStoreProvider));
  }

  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(12)
        .put(BenutzerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BenutzerViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(DesignViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DesignViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(EinrichtungViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EinrichtungViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(ErgebnisseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ErgebnisseViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(MeinKontoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MeinKontoViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(SpielplanViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SpielplanViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(SessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SessionViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(HilfeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HilfeViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(TournamentConnectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TournamentConnectionViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(ServerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ServerViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(SteuerungViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SteuerungViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .build());
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelCBuilder();
  }

  private final class ViewModelCBuilder implements ViewModelComponentBuilder {
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      return this;
    }

    @Override
    public ViewModelComponent build() {
      return new ViewModelC();
    }
  }

  private final class ViewModelC implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(12)
          .put(BenutzerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) BenutzerViewModel_Factory.create(apiServiceProvider, jsonProvider))
          .put(DesignViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) DesignViewModel_Factory.create(apiServiceProvider, tournamentRepositoryProvider, fileFetcherProvider, jsonProvider))
          .put(EinrichtungViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) EinrichtungViewModel_Factory.create(apiServiceProvider, tournamentRepositoryProvider, fileFetcherProvider, jsonProvider))
          .put(ErgebnisseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) ErgebnisseViewModel_Factory.create(apiServiceProvider, tournamentRepositoryProvider, fileFetcherProvider, jsonProvider))
          .put(MeinKontoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) MeinKontoViewModel_Factory.create(apiServiceProvider, jsonProvider))
          .put(SpielplanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) SpielplanViewModel_Factory.create(tournamentRepositoryProvider))
          .put(SessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) SessionViewModel_Factory.create(sessionStoreProvider, authRepositoryProvider, sessionExpiryNotifierProvider))
          .put(HilfeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) HilfeViewModel_Factory.create(sessionStoreProvider))
          .put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) LoginViewModel_Factory.create(authRepositoryProvider))
          .put(TournamentConnectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) TournamentConnectionViewModel_Factory.create(tournamentRepositoryProvider, apiServiceProvider, jsonProvider))
          .put(ServerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) ServerViewModel_Factory.create(sessionStoreProvider))
          .put(SteuerungViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) SteuerungViewModel_Factory.create(apiServiceProvider, tournamentRepositoryProvider, fileFetcherProvider, jsonProvider))
          .build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return LazyClassKeyMap.<Object>of(MapBuilder.<String, Object>newMapBuilder(0).build());
    }
  }
}
