/*
 * Drives the admin app's login screen through AppDriver against the stub tournament server and
 * checks the message shown for each kind of refusal before a successful login. Each test builds a
 * new AppDriver in start and closes it in stop. Every login attempt goes through attempt, which
 * submits the credentials and then waits for the expected text, so a message that never appears
 * fails the test by timeout.
 */
package de.norlalia.turnier.admin.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import de.norlalia.turnier.admin.AppDriver
import de.norlalia.turnier.admin.data.CreateUserRequest
import de.norlalia.turnier.stub.TournamentServer.Companion.ADMIN
import de.norlalia.turnier.stub.TournamentServer.Companion.ADMIN_PASSWORD
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver
    @Before fun start() { app = AppDriver(compose) }
    @After fun stop() = app.close()

    @Test fun refusalsThenSuccess() {
        // The display account is created directly on the server before connecting, so the third
        // step has a user whose credentials are correct but whose istSpielstandAnzeige flag is
        // true; the test expects it to be refused admin access.
        val display = CreateUserRequest("anzeige", "anzeige-pw", emptyList(), istSpielstandAnzeige = true)
        app.server.call("POST", "/api/admin/benutzer", Json.encodeToString(display))
        app.connect()
        // Clicking Anmelden with both fields empty must produce the input hint.
        app.click("Anmelden")
        app.waitFor("Bitte Benutzername und Passwort eingeben.")
        attempt(ADMIN, "falsch", "Benutzername oder Passwort ist falsch.")
        attempt("anzeige", "anzeige-pw", "Dieses Konto hat keinen Zugriff auf den Admin-Bereich.")
        app.login()
        app.waitForMain()
    }

    @Test fun repeatedFailuresLockTheAccount() {
        app.connect()
        (1..3).forEach { attempt(ADMIN, "falsch-$it", "Benutzername oder Passwort ist falsch.") }
        attempt(ADMIN, ADMIN_PASSWORD, "Zu viele fehlgeschlagene Versuche. Bitte kurz warten.")
    }

    @Test fun unreachableServerIsReported() {
        // Binds an ephemeral loopback port and closes the socket at once through use, leaving a
        // port number that nothing listens on, so the connection attempt fails.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        app.connect("http://127.0.0.1:$closedPort")
        attempt(ADMIN, ADMIN_PASSWORD, "Server nicht erreichbar.")
        // After the failed attempt the login button must be clickable again, so the pending state
        // ends on a connection error.
        app.compose.onNode(hasText("Anmelden") and hasClickAction()).assertIsEnabled()
    }

    /** Jede Passwort-Eingabe löscht die alte Meldung, die erwartete erscheint erst mit der Antwort. */
    private fun attempt(user: String, password: String, error: String) {
        app.login(user, password)
        app.waitFor(error)
    }
}
