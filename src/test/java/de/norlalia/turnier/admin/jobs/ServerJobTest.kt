/*
 * Checks the server-address step: an unusable address keeps the Turnierserver screen open with an
 * error, and a valid address typed afterwards leads on.
 */
package de.norlalia.turnier.admin.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import de.norlalia.turnier.admin.AppDriver
import de.norlalia.turnier.admin.network.validateBaseUrl
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver
    @Before fun start() { app = AppDriver(compose) }
    @After fun stop() = app.close()

    @Test fun invalidAddressStaysValidOneLeadsToLogin() {
        app.waitFor("Serveradresse")
        app.type("Serveradresse", "kein server")
        app.click("Weiter")
        // The expected text comes from validateBaseUrl itself, so the test follows that function's
        // wording instead of hard-coding it.
        app.waitFor(validateBaseUrl("kein server").exceptionOrNull()!!.message!!)
        assertTrue(app.shows("Turnierserver"))
        assertFalse(app.shows("Anmeldung"))
        // Connecting from the same screen shows that an earlier error does not block a valid
        // address.
        app.connect()
    }
}
