package de.norlalia.turnier.admin.network

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup

/**
 * Holt das CSRF-Token von der Server-Loginseite. Der Server liefert Token und
 * Header-Namen als Meta-Tags im HTML-Code der Seite unter /login aus.
 */
class CsrfTokenProvider(
    private val client: OkHttpClient,
    private val holder: CsrfTokenHolder,
    private val sessionStore: SessionStore,
) {
    /**
     * Lädt die Loginseite, liest das Token und legt es ab.
     * @return true, wenn ein Token gefunden wurde.
     */
    suspend fun refresh(): Boolean = withContext(Dispatchers.IO) {
        // Without a configured server there is nothing to fetch, so the refresh reports no token
        // instead of throwing.
        val baseUrl = sessionStore.currentBaseUrl() ?: return@withContext false
        val request = Request.Builder().url("$baseUrl/login").get().build()

        // An unreachable server reports no token, like any other failed fetch.
        val response = try { client.newCall(request).execute() } catch (e: IOException) { return@withContext false }
        // use closes the response on every path, including the early false returns.
        response.use {
            if (!response.isSuccessful) return@use false
            val html = response.body?.string() ?: return@use false

            val doc = Jsoup.parse(html)
            // select on an absent tag yields an empty result whose attr is an empty string, so a
            // missing meta tag ends in the blank check below.
            val token = doc.select("meta[name=_csrf]").attr("content")
            val header = doc.select("meta[name=_csrf_header]").attr("content")

            // Token and header name are only stored as a pair; one without the other is useless
            // for sending.
            if (token.isNotBlank() && header.isNotBlank()) {
                holder.set(CsrfToken(headerName = header, value = token))
                true
            } else {
                false
            }
        }
    }
}
