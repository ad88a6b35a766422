/*
 * Checks the logged-in main area: which drawer entries and which start page a user with limited
 * rights sees, and that the tournament picker and rounds advanced on the server update the shown
 * round. Server data is prepared through app.server.call before logging in, so the UI finds it on
 * first display.
 */
package de.norlalia.turnier.admin.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import de.norlalia.turnier.admin.AppDriver
import de.norlalia.turnier.admin.data.CreateUserRequest
import de.norlalia.turnier.admin.data.PermissionEntryDto
import de.norlalia.turnier.admin.data.StateDto
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainAreaJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver
    @Before fun start() { app = AppDriver(compose) }
    @After fun stop() = app.close()

    @Test fun drawerAndStartPageFollowPermissions() {
        // The user holds only write permission on ergebnisse; the expectation below allows
        // Ergebnisse plus Mein Konto and Hilfe.
        val user = CreateUserRequest("erfasser", "erfasser-pw", listOf(PermissionEntryDto("ergebnisse", "write")), false)
        app.server.call("POST", "/api/admin/benutzer", Json.encodeToString(user))
        app.loggedIn(user.username, user.password)
        // The start page for this user is the results page in its empty state.
        app.waitFor("Noch keine Ergebnisse vorhanden.")
        app.clickIcon("Menü")
        val menus = listOf("Steuerung", "Einrichtung", "Spielplan", "Ergebnisse", "Design", "Benutzer", "Mein Konto", "Hilfe")
        // Filtering the full candidate list also proves that the other five entries are hidden,
        // and keeps the comparison in the candidate order.
        assertEquals(listOf("Ergebnisse", "Mein Konto", "Hilfe"), menus.filter { app.shows(it) })
    }

    @Test fun pickerSwitchesTournamentAndServerChangesShowLive() {
        app.server.call("POST", "/api/turniere", """{"name":"Pokal"}""")
        app.server.call("POST", "/api/admin/setup", """{"teamCount":4}""", 2)
        // Pokal gets four teams and a schedule; the schedule response is decoded for roundCount so
        // the expected text follows the server instead of a fixed number.
        val pokal = Json { ignoreUnknownKeys = true }
            .decodeFromString<StateDto>(app.server.call("POST", "/api/admin/schedule", null, 2))
        app.loggedIn()
        // Before switching, the default tournament has no schedule and shows zero rounds.
        app.waitFor("Runde 0 von 0")
        app.waitFor("Turnier 1")
        app.clickIcon("Turnier wählen")
        app.click("Pokal")
        app.waitFor("Runde 1 von ${pokal.roundCount}")
        assertFalse(app.shows("Turnier 1"))
        // The round is advanced on the server only; the UI must pick up the change live, without
        // any action in the app.
        app.server.call("POST", "/api/admin/round/next", null, 2)
        app.waitFor("Runde 2 von ${pokal.roundCount}")
    }
}
