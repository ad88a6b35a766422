/*
 * Runs one account's life through the app against the stub server. The admin creates the account
 * with a rights level, changes that level and resets its password. The test then logs in as the
 * account, logs back in as admin and deletes it. Each step is checked twice: by the text the app
 * shows and by reading the server's user list directly through users and rights.
 */
package de.norlalia.turnier.admin.jobs

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import de.norlalia.turnier.admin.AppDriver
import de.norlalia.turnier.admin.data.AppUserDto
import de.norlalia.turnier.admin.data.PermissionEntryDto
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tall phone: on Robolectric's default 470 dp the drawer's "Abmelden" gets no height (wider screens freeze dialogs with text fields, robolectric#8460). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp")
class BenutzerJobTest {
    /**
     * An empty rule, because AppDriver launches MainActivity itself through ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver

    /**
     * A new AppDriver per test gives a fresh stub server and a cleared session store.
     */
    @Before fun start() { app = AppDriver(compose) }
    @After fun stop() = app.close()

    @Test fun accountCreatedChangedResetAndDeleted() {
        app.loggedIn()
        app.open("Benutzer")
        app.clickIcon("Neuen Benutzer anlegen")
        app.type("Benutzername", "kasse")
        app.type("Passwort", "erstesPw1")
        ergebnisse("Schreiben")
        app.click("Speichern")
        app.waitFor("Ergebnisse erfassen: Schreiben")
        // Saving is asynchronous, so the test polls until the server holds exactly one entry,
        // ergebnisse with write.
        app.waitUntil { rights() == listOf(PermissionEntryDto("ergebnisse", "write")) }

        app.clickIcon("Rechte bearbeiten")
        app.waitFor("Rechte von kasse")
        ergebnisse("Lesen")
        app.click("Speichern")
        app.waitFor("Ergebnisse erfassen: Lesen")
        app.waitUntil { rights() == listOf(PermissionEntryDto("ergebnisse", "read")) }

        app.clickIcon("Passwort zurücksetzen")
        app.type("Neues Passwort", "zweitesPw2")
        app.click("Speichern")
        // The reset dialog's title disappearing shows that the save went through and the dialog
        // closed.
        app.waitUntil { !app.shows("Passwort von kasse") }
        app.open("Abmelden")
        app.waitFor("Anmeldung")
        // Logging in with the new password proves the reset reached the server.
        app.login("kasse", "zweitesPw2")
        app.waitFor("Ergebnisse") // the account's only area is its start page
        app.open("Abmelden")
        app.waitFor("Anmeldung")
        app.login()
        app.waitForMain()

        app.open("Benutzer")
        app.waitFor("kasse")
        // At this point kasse is the only listed account, so the first delete icon belongs to it.
        // The following click hits the confirm dialog's button.
        app.clickIcon("Löschen")
        app.waitFor("Benutzer wirklich löschen?")
        app.click("Löschen")
        app.waitUntil { users().isEmpty() && !app.shows("kasse") }
    }

    /** Sets the level of "Ergebnisse erfassen", the last row of the rights matrix. */
    private fun ergebnisse(level: String) {
        // Every row offers the same level labels, and onLast picks the button in the last row.
        compose.onAllNodes(hasText(level) and hasClickAction()).onLast().apply { performScrollTo() }.performClick()
    }

    /**
     * Uses the default Json, so every field the server sends must be known to AppUserDto.
     */
    private fun users() = Json.decodeFromString<List<AppUserDto>>(app.server.call("GET", "/api/admin/benutzer"))

    /**
     * Null when no kasse account exists.
     */
    private fun rights() = users().singleOrNull { it.username == "kasse" }?.permissions
}
