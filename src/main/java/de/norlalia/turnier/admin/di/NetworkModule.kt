/*
 * Wires the app's HTTP stack as application-wide singletons for Hilt. The session store,
 * persistent cookie jar, CSRF token holder and session-expiry notifier are each created once and
 * shared by everything that injects them. They feed one OkHttpClient, so every request passes
 * through the same cookie jar and interceptor chain. Retrofit is built on that client with a
 * lenient JSON converter, ApiService is created from it, and CsrfTokenProvider reuses the same
 * client and token holder.
 */
package de.norlalia.turnier.admin.di

import android.content.Context

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import de.norlalia.turnier.admin.network.ApiService
import de.norlalia.turnier.admin.network.BaseUrlInterceptor
import de.norlalia.turnier.admin.network.ClientIdentifierInterceptor
import de.norlalia.turnier.admin.network.CsrfInterceptor
import de.norlalia.turnier.admin.network.CsrfTokenHolder
import de.norlalia.turnier.admin.network.CsrfTokenProvider
import de.norlalia.turnier.admin.network.PersistentCookieJar
import de.norlalia.turnier.admin.network.RetryInterceptor
import de.norlalia.turnier.admin.network.SessionExpiryInterceptor
import de.norlalia.turnier.admin.network.SessionExpiryNotifier
import de.norlalia.turnier.admin.network.SessionStore
import de.norlalia.turnier.admin.network.TournamentInterceptor
import de.norlalia.turnier.admin.network.TournamentSelection

import javax.inject.Singleton

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

/**
 * Installed in SingletonComponent, so each provider marked Singleton yields one instance for the
 * whole application process.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun sessionStore(@ApplicationContext context: Context): SessionStore = SessionStore(context)

    @Provides
    @Singleton
    fun cookieJar(@ApplicationContext context: Context): PersistentCookieJar = PersistentCookieJar(context)

    /**
     * One shared holder, so the token seen by CsrfInterceptor is the same object that
     * CsrfTokenProvider is given.
     */
    @Provides
    @Singleton
    fun csrfTokenHolder(): CsrfTokenHolder = CsrfTokenHolder()

    @Provides
    @Singleton
    fun sessionExpiryNotifier(): SessionExpiryNotifier = SessionExpiryNotifier()

    /**
     * Die Reihenfolge der Interceptors hat Bedeutung: OkHttp ruft sie in der
     * Reihenfolge der Registrierung auf. In dieser Reihenfolge:
     *
     *  1. [RetryInterceptor] — außen (als erstes registriert).
     *  2. [BaseUrlInterceptor]
     *  3. [ClientIdentifierInterceptor]
     *  4. [TournamentInterceptor]
     *  5. [CsrfInterceptor]
     *  6. [SessionExpiryInterceptor]
     *  7. [HttpLoggingInterceptor] — innen (als letztes registriert).
     */
    @Provides
    @Singleton
    fun okHttpClient(
        cookieJar: PersistentCookieJar,
        sessionStore: SessionStore,
        csrfTokenHolder: CsrfTokenHolder,
        sessionExpiryNotifier: SessionExpiryNotifier,
        tournamentSelection: TournamentSelection
    ): OkHttpClient {
        // BASIC logs only the request and response lines, without headers or bodies; as the last
        // interceptor it sees the request after all earlier interceptors have changed it.
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        return OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(RetryInterceptor())
            .addInterceptor(BaseUrlInterceptor(sessionStore))
            .addInterceptor(ClientIdentifierInterceptor())
            .addInterceptor(TournamentInterceptor(tournamentSelection))
            .addInterceptor(CsrfInterceptor(csrfTokenHolder))
            .addInterceptor(SessionExpiryInterceptor(sessionExpiryNotifier))
            .addInterceptor(logging)
            .build()
    }

    /**
     * Takes the same client as ApiService, so its own calls also go through the interceptor chain
     * and share cookies.
     */
    @Provides
    @Singleton
    fun csrfTokenProvider(
        okHttpClient: OkHttpClient,
        csrfTokenHolder: CsrfTokenHolder,
        sessionStore: SessionStore
    ): CsrfTokenProvider = CsrfTokenProvider(okHttpClient, csrfTokenHolder, sessionStore)

    /**
     * With ignoreUnknownKeys, response fields that a DTO does not declare are skipped instead of
     * failing decoding.
     */
    @Provides
    @Singleton
    fun json(): Json = Json { ignoreUnknownKeys = true }

    /**
     * The .invalid domain is reserved and never resolves, so a request only reaches a server if
     * something in the client's chain replaces the host.
     */
    @Provides
    @Singleton
    fun retrofit(okHttpClient: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
        .baseUrl("https://turnier.invalid/")
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * Retrofit builds the ApiService implementation from its annotated methods, using the client
     * and converter set above.
     */
    @Provides
    @Singleton
    fun apiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
