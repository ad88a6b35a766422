/*
 * Walks a user with read-only results access through changing their own password on Mein Konto: a
 * wrong current password is refused, the correct one succeeds, and after logging out only the new
 * password is used to log back in. The class-level Config sets the screen size the drawer needs.
 */
package de.norlalia.turnier.admin.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import de.norlalia.turnier.admin.AppDriver
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tall phone: on Robolectric's default 470 dp the drawer's "Abmelden" gets no height. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp")
class MeinKontoJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver

    @Before fun start() { app = AppDriver(compose) }
    @After fun stop() = app.close()

    @Test fun ownPasswordChanged() {
        app.server.call(
            "POST", "/api/admin/benutzer",
            """{"username":"kasse","password":"erstesPw1","permissions":[{"feature":"ergebnisse","level":"read"}],"istSpielstandAnzeige":false}""",
        )
        app.loggedIn("kasse", "erstesPw1")
        app.open("Mein Konto")
        app.type("Aktuelles Passwort", "falschesPw")
        app.type("Neues Passwort", "zweitesPw2")
        app.click("Passwort ändern")
        app.waitFor("Das aktuelle Passwort ist falsch.")

        // Only the current password is retyped; the new password field is expected to still hold
        // the value from the first attempt.
        app.type("Aktuelles Passwort", "erstesPw1")
        app.click("Passwort ändern")
        app.waitFor("Passwort geändert.")

        app.open("Abmelden")
        app.waitFor("Anmeldung")
        // Logging in with the new password shows the server stored it, not merely that the UI
        // reported success.
        app.login("kasse", "zweitesPw2")
        app.waitForMain()
        // Reopening Mein Konto confirms the drawer works for the user after the new login.
        app.open("Mein Konto")
    }
}
