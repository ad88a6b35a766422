/*
 * Job tests for the Ergebnisse area. Before logging in, the stub's test data is seeded and one
 * result is posted straight to the server. One test then enters a result in the app and clears all
 * results; the other exports the results PDF.
 */
package de.norlalia.turnier.admin.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import de.norlalia.turnier.admin.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErgebnisseJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver

    @Before fun start() { app = AppDriver(compose) }
    @After fun stop() = app.close()


    @Test fun shooterResultSetsTotalAndPlaceThenClearAll() {
        app.server.call("POST", "/api/admin/testdaten")
        // Three discs of 10 give a total of 30, which later ranks second.
        app.server.call("POST", "/api/admin/ergebnis/1/0", """{"discs":[10,10,10]}""")
        app.loggedIn()
        app.open("Ergebnisse")
        // Before editing, the shown line is place 2 with 0 rings.
        app.waitFor("Platz 2 · 0 Ringe · 0 Zehner")

        app.click("1. Anna Weber")
        // 10+9+10+8 = 37 rings with two tens, which ranks first ahead of 30.
        app.type("Scheiben", "10 9 10 8")
        app.click("Speichern")
        app.waitFor("Platz 1 · 37 Ringe · 2 Zehner")
        val results = app.serverState().results
        assertEquals(listOf(37 to 1, 30 to 2), results.take(2).map { it.total to it.place })

        app.click("Alle Ergebnisse löschen")
        app.click("Löschen")
        // Once all results are cleared, every shooter shows 0 rings, and the server reports no
        // results available.
        app.waitFor("Platz 1 · 0 Ringe · 0 Zehner")
        assertFalse(app.serverState().resultsAvailable)
    }

    @Test fun resultsPdfToViewer() {
        app.server.call("POST", "/api/admin/testdaten")
        app.loggedIn()
        app.open("Ergebnisse")
        val pdf = app.sharedFile("Auswertung als PDF", "ergebnisse.pdf", "application/pdf")
        // ISO-8859-1 maps each byte to one char, so the binary file can be checked for the "%PDF"
        // header.
        assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }
}
