/*
 * Covers the stored login session: it must survive an activity restart, stop working on the server
 * after logout, and, when the server ends it, send the user back to login with a notice. meStatus
 * checks a cookie directly with its own OkHttp client, outside the app's network stack.
 */
package de.norlalia.turnier.admin.jobs

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import de.norlalia.turnier.admin.AppDriver
import de.norlalia.turnier.admin.MainActivity
import de.norlalia.turnier.stub.TournamentServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver
    @Before fun start() { app = AppDriver(compose) }
    @After fun stop() = app.close()

    @Test fun sessionSurvivesRestartAndEndsWithLogout() {
        app.loggedIn()
        app.scenario.close()
        // Relaunching replaces app.scenario, so later driver calls act on the new activity
        // instance.
        app.scenario = ActivityScenario.launch(MainActivity::class.java)
        app.waitForMain()
        assertFalse(app.shows("Anmeldung"))
        // Das Sitzungs-Cookie, wie die App es abgelegt hat.
        val raw = app.context.getSharedPreferences("turnier_cookies", Context.MODE_PRIVATE).getString("cookies", "")!!
        // The stored string may hold several cookies; only the SESSION pair up to its semicolon is
        // sent on.
        val cookie = Regex("SESSION=[^;]+").find(raw)!!.value
        // 200 means the server still accepts the stored cookie.
        assertEquals(200, meStatus(cookie))
        app.open("Abmelden")
        app.waitFor("Anmeldung")
        // After logout the same cookie gets 302; meStatus can see it only because its client does
        // not follow redirects.
        assertEquals(302, meStatus(cookie))
        compose.waitForIdle()
        // waitForIdle lets pending UI work finish first, since a deliberate logout must not be
        // reported as an expired session.
        assertFalse(app.shows("Sitzung abgelaufen. Bitte erneut anmelden."))
    }

    @Test fun sessionEndedByServerLeadsToLogin() {
        app.loggedIn()
        // Waits for the live stream, so the end of session is sent while the app is connected.
        app.waitFor("Live-Verbindung zum Server aktiv")
        app.server.endSessions(TournamentServer.ADMIN)
        app.waitFor("Sitzung abgelaufen. Bitte erneut anmelden.")
    }

    private fun meStatus(cookie: String) = OkHttpClient.Builder().followRedirects(false).build()
        .newCall(Request.Builder().url("${app.server.baseUrl}/api/me").header("Cookie", cookie).build())
        .execute().use { it.code }
}
