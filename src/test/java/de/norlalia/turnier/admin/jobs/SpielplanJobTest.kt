/*
 * Checks that the schedule page lists every round followed by its lanes in server order and marks
 * the current round. The expected lines are built from the server's state after test data is
 * loaded and round 2 is set.
 */
package de.norlalia.turnier.admin.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import de.norlalia.turnier.admin.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpielplanJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver

    @Before fun start() { app = AppDriver(compose) }
    @After fun stop() = app.close()

    @Test fun roundsAndLanesWithCurrentRound() {
        app.server.call("POST", "/api/admin/testdaten")
        app.server.call("POST", "/api/admin/round", """{"round":2}""")
        val state = app.serverState()
        app.loggedIn()
        app.open("Spielplan")
        app.waitFor("Runde 2 (aktuell)")

        // Example: round 2 with one lane yields "Runde 2 (aktuell)" followed by "Bahn 1: player
        // (team)"; other rounds get no suffix.
        val expected = state.rounds.flatMap { round ->
            listOf("Runde ${round.number}${if (round.number == 2) " (aktuell)" else ""}") +
                round.pairs.flatMap { it.lanes }.map { "Bahn ${it.lane}: ${it.playerName} (${it.teamName})" }
        }
        // The pattern keeps only round headers and lane lines, so other screen texts do not affect
        // the comparison, while their order still does.
        val shown = app.texts().filter { it.matches(Regex("Runde \\d+( \\(aktuell\\))?|Bahn \\d+: .*")) }
        assertEquals(expected, shown)
    }
}
