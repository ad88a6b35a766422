package de.norlalia.turnier.admin.network

import android.os.Build

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Kennzeichnet Anfragen als nativer Android-Client über die Kopfzeile
 * X-Client und einen eigenen User-Agent mit Android-Version und Gerätemodell.
 */
class ClientIdentifierInterceptor : Interceptor {
    /**
     * Runs on every request, so both headers are always set, replacing any the caller added.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-Client", "android")
            .header("User-Agent", USER_AGENT)
            .build()
        return chain.proceed(request)
    }

    private companion object {
        /**
         * Built once per process; the device values do not change at runtime.
         */
        val USER_AGENT =
            "TurnierAdmin-Android/0.1.0 (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
