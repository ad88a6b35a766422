/*
 * Handles admin login, session restore and logout against the configured server using its form
 * login and cookie session. login needs a base URL from sessionStore, fetches a CSRF token through
 * csrfProvider into csrfHolder, posts the credentials with redirects disabled, and classifies the
 * redirect target. Only then does it call apiService.me() to build Permissions. The cookie jar and
 * CSRF holder hold the session state shared with the other network classes. logout clears both,
 * and login calls it when the account lacks admin access. Each public method runs its work on
 * Dispatchers.IO.
 */
package de.norlalia.turnier.admin.auth

import de.norlalia.turnier.admin.network.ApiService
import de.norlalia.turnier.admin.network.CsrfTokenHolder
import de.norlalia.turnier.admin.network.CsrfTokenProvider
import de.norlalia.turnier.admin.network.PersistentCookieJar
import de.norlalia.turnier.admin.network.SessionStore
import de.norlalia.turnier.admin.permissions.Permissions
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class AuthRepository @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val sessionStore: SessionStore,
    private val cookieJar: PersistentCookieJar,
    private val csrfHolder: CsrfTokenHolder,
    private val csrfProvider: CsrfTokenProvider,
    private val apiService: ApiService,
) {
    /**
     * Failures come back as LoginResult values, not exceptions. The steps are ordered because the
     * form needs a fresh token, and the permission check needs the session cookies set by the
     * POST.
     */
    suspend fun login(username: String, password: String): LoginResult {
        return withContext(Dispatchers.IO) {
            val base = sessionStore.currentBaseUrl() ?: return@withContext LoginResult.NoServerConfigured

            // Fetch CSRF token first
            if (!csrfProvider.refresh()) {
                return@withContext LoginResult.NetworkError("Server nicht erreichbar.")
            }

            // A successful refresh can still leave the holder empty; that case is reported the
            // same as an unreachable server.
            val token = csrfHolder.get()
                ?: return@withContext LoginResult.NetworkError("Server nicht erreichbar.")

            val form = FormBody.Builder()
                .add("benutzer", username)
                .add("passwort", password)
                .add("_csrf", token.value)
                .build()

            // Don't follow redirects – we need to inspect the Location header
            val noRedirectClient = okHttpClient.newBuilder()
                .followRedirects(false)
                .build()

            val request = Request.Builder()
                .url("$base/login")
                .post(form)
                .build()

            // Only a 3xx status counts as a login answer; a 200, 4xx or 5xx becomes NetworkError.
            // A redirect without a Location header yields "", which matches neither keyword and
            // goes on to the me() check.
            val location = try {
                noRedirectClient.newCall(request).execute().use { response ->
                    if (response.code !in 300..399) {
                        return@withContext LoginResult.NetworkError("Unerwartete Antwort vom Server.")
                    }
                    response.header("Location") ?: ""
                }
            } catch (e: IOException) {
                return@withContext LoginResult.NetworkError(e.message ?: "Verbindung fehlgeschlagen.")
            }

            when {
                // "gesperrt" is tested first, so a target containing both keywords, e.g.
                // "/login?fehler&gesperrt", gives RateLimited.
                location.contains("gesperrt") -> LoginResult.RateLimited
                location.contains("fehler") -> LoginResult.WrongCredentials
                else -> {
                    // Refresh CSRF token for authenticated requests
                    csrfProvider.refresh()

                    // Fetch permissions
                    val me = try {
                        apiService.me()
                    } catch (e: Exception) {
                        return@withContext LoginResult.NetworkError(
                            e.message ?: "Anmeldung konnte nicht bestätigt werden."
                        )
                    }
                    val permissions = Permissions(
                        username = me.username,
                        authorities = me.authorities,
                        serverVersion = me.serverVersion,
                        serverBuildTime = me.serverBuildTime,
                    )
                    // Logging out a non-admin clears cookies and token, so no usable session
                    // remains after this result.
                    if (!permissions.hasAdminAccess()) {
                        logout()
                        return@withContext LoginResult.NoAdminAccess(me.username)
                    }
                    LoginResult.Success(permissions)
                }
            }
        }
    }

    /**
     * Verifies the session and returns the current permissions, or null if there
     * is no valid session or the user no longer has admin access.
     */
    suspend fun restoreSession(): Permissions? = withContext(Dispatchers.IO) {
        // Returns null without any network call when no server is configured.
        if (sessionStore.currentBaseUrl() == null) return@withContext null
        val me = try {
            apiService.me()
        } catch (e: Exception) {
            return@withContext null   // any failure → treat as no session
        }
        // Permissions construction can throw here; that is treated as no session rather than
        // propagated.
        val permissions = try {
            Permissions(
                username = me.username,
                authorities = me.authorities,
                serverVersion = me.serverVersion,
                serverBuildTime = me.serverBuildTime,
            )
        } catch (e: Exception) {
            return@withContext null   // invalid permissions → treat as no session
        }
        if (permissions.hasAdminAccess()) permissions else null
    }

    /**
     * The server logout is attempted only when both a base URL and a token exist. An IOException
     * is ignored, and local cookies and token are cleared afterwards either way.
     */
    suspend fun logout(): Unit = withContext(Dispatchers.IO) {
        val base = sessionStore.currentBaseUrl()
        val token = csrfHolder.get()
        if (base != null && token != null) {
            val form = FormBody.Builder()
                .add("_csrf", token.value)
                .build()
            val request = Request.Builder().url("$base/logout").post(form).build()
            try { okHttpClient.newCall(request).execute().close() } catch (_: IOException) {}
        }
        cookieJar.clear()
        csrfHolder.clear()
    }
}
