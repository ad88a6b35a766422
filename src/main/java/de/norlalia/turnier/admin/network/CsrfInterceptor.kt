package de.norlalia.turnier.admin.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Hängt an veränderliche Anfragen den CSRF-Header an, sofern ein Token
 * vorliegt. Ohne Token oder bei sicheren Methoden bleibt die Anfrage
 * unverändert.
 */
class CsrfInterceptor(private val holder: CsrfTokenHolder) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Safe methods never get the token.
        val sicher = request.method in SICHERE_METHODEN
        val token = holder.get()
        // Without a token the request is sent unchanged; a mutation may then be refused by the
        // server.
        return if (sicher || token == null) {
            chain.proceed(request)
        } else {
            // header() replaces an existing value of the same name instead of adding a second one.
            chain.proceed(request.newBuilder().header(token.headerName, token.value).build())
        }
    }

    companion object {
        private val SICHERE_METHODEN = setOf("GET", "HEAD", "OPTIONS", "TRACE")
    }
}
