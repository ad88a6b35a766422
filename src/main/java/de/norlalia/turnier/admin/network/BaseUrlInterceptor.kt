package de.norlalia.turnier.admin.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Leitet Anfragen an die Platzhalter-Adresse von Retrofit an die gespeicherte Serveradresse um.
 * Anfragen, die schon mit der Serveradresse gebaut sind, bleiben unverändert.
 */
class BaseUrlInterceptor(private val sessionStore: SessionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = sessionStore.currentBaseUrl()?.toHttpUrlOrNull()
        // Without a stored address, or with one that does not parse, the request goes out
        // unchanged. Requests to any host other than the placeholder also pass through as they
        // are.
        if (base == null || request.url.host != PLACEHOLDER_HOST) return chain.proceed(request)
        val url = base.newBuilder()
            .addEncodedPathSegments(request.url.encodedPath.removePrefix("/"))
            .encodedQuery(request.url.encodedQuery)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    private companion object {
        const val PLACEHOLDER_HOST = "turnier.invalid"
    }
}
