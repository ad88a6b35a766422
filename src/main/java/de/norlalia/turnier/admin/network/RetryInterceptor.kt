package de.norlalia.turnier.admin.network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Wiederholt eine GET- oder HEAD-Anfrage einmal nach kurzer Pause, wenn der Server
 * mit einer Übergangsfehlerantwort (502/503/504) antwortet.
 *
 * Netzwerkfehler selbst (keine Verbindung, Zeitüberschreitung) werden nicht
 * wiederholt.
 */
class RetryInterceptor(
    private val pauseMillis: Long = 1500L,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The first response must be closed before proceeding again, or OkHttp rejects the second
        // call.
        val response = chain.proceed(chain.request())

        val isTransientFailure = response.code in RETRYABLE_CODES
        val method = chain.request().method
        // Only idempotent methods are repeated, so a POST is never sent twice.
        val isRetryable = method == "GET" || method == "HEAD"

        if (!isTransientFailure || !isRetryable) return response

        response.close()
        try {
            // This blocks the OkHttp thread for the pause, 1500 ms by default.
            Thread.sleep(pauseMillis)
        } catch (interrupted: InterruptedException) {
            // The interrupt flag is restored so callers still see the cancellation.
            Thread.currentThread().interrupt()
            throw IOException("Abgebrochen", interrupted)
        }

        // At most one retry; the second response is returned whatever its code.
        return chain.proceed(chain.request())
    }

    private companion object {
        // Übergangsfehler, bei denen ein zweiter Versuch Sinn hat
        val RETRYABLE_CODES = setOf(502, 503, 504)
    }
}
