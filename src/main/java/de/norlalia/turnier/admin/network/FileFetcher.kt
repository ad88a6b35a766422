package de.norlalia.turnier.admin.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Lädt Dateien vom Server – mit der eingeloggten Sitzung des [OkHttpClient].
 */
@Singleton
class FileFetcher @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val sessionStore: SessionStore,
) {

    /**
     * Lädt eine Datei anhand ihres Pfads relativ zur Serveradresse.
     */
    suspend fun fetchBytes(path: String): ByteArray = withContext(Dispatchers.IO) {
        // Unlike the token refresh, a missing server is an error here because the caller expects
        // bytes.
        val baseUrl = sessionStore.currentBaseUrl()
            ?: throw IOException("Kein Server konfiguriert.")

        // The base URL has no trailing slash, so path is expected to start with one, e.g. "" +
        // "/files/a.pdf".
        val request = Request.Builder().url(baseUrl + path).get().build()

        okHttpClient.newCall(request).execute().use { response ->
            // Laufen Sitzung/Token ab, leitet der Server auf die Loginseite um.
            if (response.request.url.encodedPath.endsWith("/login")) {
                throw IOException("Sitzung abgelaufen.")
            }
            if (!response.isSuccessful) {
                throw IOException("Server hat mit ${response.code} geantwortet.")
            }
            // bytes() reads the whole body into memory before use closes the response.
            response.body?.bytes() ?: throw IOException("Leere Antwort vom Server.")
        }
    }
}
