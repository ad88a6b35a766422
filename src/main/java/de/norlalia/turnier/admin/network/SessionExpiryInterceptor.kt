package de.norlalia.turnier.admin.network

import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class SessionExpiryInterceptor @Inject constructor(
    private val notifier: SessionExpiryNotifier,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // Laufen Sitzung oder Token ab, leitet der Server auf die Loginseite um.
        // Erkennbar an der finalen URL nach allen Weiterleitungen. Anfragen an die
        // Loginseite selbst und die Abmeldung zählen nicht als Ablauf.
        val isLoginRequest = request.url.encodedPath.let { it.endsWith("/login") || it.endsWith("/logout") }
        val endedOnLogin = response.request.url.encodedPath.endsWith("/login")
        // The response is returned unchanged; callers still receive the login page content.
        if (!isLoginRequest && endedOnLogin) {
            notifier.notifyExpired()
        }

        return response
    }
}
