/*
 * Adds the selected tournament id as an X-Turnier-Id header to requests under /api/, /export/ or
 * /admin/.
 */
package de.norlalia.turnier.admin.network

import okhttp3.Interceptor
import okhttp3.Response

class TournamentInterceptor(private val selection: TournamentSelection) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val path = chain.request().url.encodedPath
        // The id is read on every request, so a new selection applies to the next call; with no
        // id, requests pass unchanged.
        val id = selection.id
        val needsHeader = id != null && (
            path.startsWith("/api/") || path.startsWith("/export/") || path.startsWith("/admin/")
        )
        if (!needsHeader) return chain.proceed(chain.request())
        val request = chain.request().newBuilder()
            .header("X-Turnier-Id", id.toString())
            .build()
        return chain.proceed(request)
    }
}
