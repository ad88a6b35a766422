/*
 * Job tests for the Einrichtung area against the stub server, each starting logged in as admin.
 * The first saves header data and creates three teams, then renames the first team and gives it
 * players. It then generates a schedule, advances a round directly on the server and regenerates,
 * expecting round 1 again. The second creates a tournament, exports it through the share chooser,
 * reimports that file as another tournament and deletes the active one.
 */
package de.norlalia.turnier.admin.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import de.norlalia.turnier.admin.AppDriver
import de.norlalia.turnier.admin.data.StateDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EinrichtungJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver

    @Before fun start() {
        app = AppDriver(compose)
        app.loggedIn()
        app.open("Einrichtung")
    }

    @After fun stop() = app.close()

    @Test fun headerTeamsAndSchedule() {
        app.type("Turniername", "Herbstpokal")
        app.type("Ausrichter", "SV Tell")
        app.type("Austragungsort", "Schützenhaus")
        app.type("Datum", "2026-10-03")
        app.click("Kopfdaten speichern")
        app.settled { it.tournamentName == "Herbstpokal" && it.organizer == "SV Tell" && it.location == "Schützenhaus" && it.eventDate == "2026-10-03" }

        app.type("Anzahl Mannschaften", "3")
        app.click("3 Mannschaften übernehmen")
        app.settled { it.teams.size == 3 }
        // Written directly, because app.type matches labels by substring and "Name" would also
        // match "Turniername". The exact match with onFirst hits the first team's name field.
        compose.onAllNodes(hasText("Name") and hasSetTextAction()).onFirst().performTextReplacement("Adler")
        // The comma-separated input becomes the list of two players with the space trimmed, as the
        // check below shows.
        app.type("Spieler A", "Eva, Tom")
        app.click("Mannschaft speichern")
        app.settled { it.teams[0].name == "Adler" && it.teams[0].players == listOf("Eva", "Tom") }

        app.click("Spielplan erzeugen")
        app.settled { it.scheduleReady }
        // The round is advanced on the server, bypassing the app. settled then waits until the app
        // has picked up round 2, and its version is kept for comparison.
        app.server.call("POST", "/api/admin/round/next")
        val before = app.settled { it.currentRound == 2 }.version!!
        // With a schedule already present, the app asks for confirmation before regenerating.
        app.click("Spielplan erzeugen")
        app.waitFor("Spielplan neu erzeugen?")
        app.click("Ja, neu erzeugen")
        // The version must rise above the saved one, so the reset to round 1 comes from a new
        // write and not from old state.
        app.settled { it.version!! > before && it.currentRound == 1 && it.scheduleReady }
    }

    @Test fun tournamentsAndConfiguration() {
        app.type("Name des neuen Turniers", "Frühjahr")
        app.click("Neues Turnier anlegen")
        // The stub starts with tournament 1, so the new one gets id 2.
        app.settled { it.tournamentId == 2L && it.tournamentName == "Frühjahr" }

        val file = app.sharedFile("Dieses Turnier", "turnier.json", "application/json")
        val exported = app.json.decodeFromString<StateDto>(file.readText())
        assertEquals(2L to "Frühjahr", exported.tournamentId to exported.tournamentName)

        app.click("Datei auswählen")
        app.scenario.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            // The exported file is handed back as the picked document.
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        app.click("Als neues Turnier")
        // The import becomes tournament 3 with the exported name and teams.
        app.settled { it.tournamentId == 3L && it.tournamentName == "Frühjahr" && it.teams == exported.teams }

        app.click("Dieses Turnier löschen")
        app.waitFor("Turnier löschen?")
        app.click("Löschen")
        // The active tournament 3 is deleted, so the list is read through tournament 1, which must
        // still exist alongside 2.
        app.waitUntil { app.serverState(1).tournaments.map { it.id } == listOf(1L, 2L) }
    }
}
