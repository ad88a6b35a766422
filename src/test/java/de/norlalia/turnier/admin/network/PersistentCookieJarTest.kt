/*
 * Checks that PersistentCookieJar keeps cookies across instances built from one Context, so a new
 * jar stands for an app restart. Saving an already expired cookie removes the stored one, cookies
 * for a bracketed IPv6 host are stored and found, and clear empties both the live jar and what a
 * later jar loads.
 */
package de.norlalia.turnier.admin.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersistentCookieJarTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val url = "https://turnier.example.de/api/state".toHttpUrl()

    /**
     * Without expiresAt the cookie has no expiry; the test still expects it to be stored and
     * reloaded.
     */
    private fun cookie(name: String, value: String, expiresAt: Long? = null) = Cookie.Builder()
        .name(name).value(value).hostOnlyDomain(url.host).path("/")
        .apply { if (expiresAt != null) expiresAt(expiresAt) }
        .build()

    private fun PersistentCookieJar.names() = loadForRequest(url).map { "${it.name}=${it.value}" }.toSet()

    @Test
    fun `cookies survive a restart, expired ones delete, clear removes all`() {
        // One day ahead: 86,400,000 ms is 24 × 60 × 60 × 1000.
        val morgen = System.currentTimeMillis() + 86_400_000
        PersistentCookieJar(context).saveFromResponse(
            url,
            listOf(cookie("SESSION", "abc"), cookie("remember-me", "1", morgen)),
        )
        val nachNeustart = PersistentCookieJar(context)
        assertEquals(setOf("SESSION=abc", "remember-me=1"), nachNeustart.names())

        // Same name, host and path as the stored SESSION but expired a minute ago, so it replaces
        // and removes it.
        nachNeustart.saveFromResponse(url, listOf(cookie("SESSION", "", System.currentTimeMillis() - 60_000)))
        assertEquals(setOf("remember-me=1"), nachNeustart.names())
        // The removal must reach storage too, checked with a fresh jar.
        assertEquals(setOf("remember-me=1"), PersistentCookieJar(context).names())

        val ipv6 = "http://[::1]:8080/".toHttpUrl()
        // The IPv6 host must round-trip through storage and match again on load.
        nachNeustart.saveFromResponse(ipv6, listOf(Cookie.parse(ipv6, "SESSION=v6; Path=/")!!))
        assertEquals(listOf("v6"), PersistentCookieJar(context).loadForRequest(ipv6).map { it.value })

        nachNeustart.clear()
        assertEquals(emptySet<String>(), nachNeustart.names())
        assertEquals(emptySet<String>(), PersistentCookieJar(context).names())
    }
}
