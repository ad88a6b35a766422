package de.norlalia.turnier.admin.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import de.norlalia.turnier.admin.AppDriver
import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.ui.navigation.TournamentConnectionViewModel
import kotlinx.serialization.json.Json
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
    private val json = Json { ignoreUnknownKeys = true }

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
        settled { it.tournamentName == "Herbstpokal" && it.organizer == "SV Tell" && it.location == "Schützenhaus" && it.eventDate == "2026-10-03" }

        app.type("Anzahl Mannschaften", "3")
        app.click("3 Mannschaften übernehmen")
        settled { it.teams.size == 3 }
        compose.onAllNodes(hasText("Name") and hasSetTextAction()).onFirst().performTextReplacement("Adler")
        app.type("Spieler A", "Eva, Tom")
        app.click("Mannschaft speichern")
        settled { it.teams[0].name == "Adler" && it.teams[0].players == listOf("Eva", "Tom") }

        app.click("Spielplan erzeugen")
        settled { it.scheduleReady }
        app.server.call("POST", "/api/admin/round/next")
        val before = settled { it.currentRound == 2 }.version!!
        app.click("Spielplan erzeugen")
        app.waitFor("Spielplan neu erzeugen?")
        app.click("Ja, neu erzeugen")
        settled { it.version!! > before && it.currentRound == 1 && it.scheduleReady }
    }

    @Test fun tournamentsAndConfiguration() {
        app.type("Name des neuen Turniers", "Frühjahr")
        app.click("Neues Turnier anlegen")
        settled { it.tournamentId == 2L && it.tournamentName == "Frühjahr" }

        val file = app.sharedFile("Dieses Turnier", "turnier.json", "application/json")
        val exported = json.decodeFromString<StateDto>(file.readText())
        assertEquals(2L to "Frühjahr", exported.tournamentId to exported.tournamentName)

        app.click("Datei auswählen")
        app.scenario.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        app.click("Als neues Turnier")
        settled { it.tournamentId == 3L && it.tournamentName == "Frühjahr" && it.teams == exported.teams }

        app.click("Dieses Turnier löschen")
        app.waitFor("Turnier löschen?")
        app.click("Löschen")
        app.waitUntil { state(1).tournaments.map { it.id } == listOf(1L, 2L) }
    }

    private fun state(id: Long?) = json.decodeFromString<StateDto>(app.server.call("GET", "/api/state", tournamentId = id))

    private fun appState(): StateDto? {
        var s: StateDto? = null
        app.scenario.onActivity { s = ViewModelProvider(it)[TournamentConnectionViewModel::class.java].tournamentRepository.state.value }
        return s
    }

    /** Waits until the server's state of the app's tournament meets [ok] and the app holds that version. */
    private fun settled(ok: (StateDto) -> Boolean): StateDto {
        var s: StateDto? = null
        app.waitUntil {
            val mine = appState()
            s = state(mine?.tournamentId)
            ok(s!!) && mine?.version == s!!.version
        }
        return s!!
    }
}
