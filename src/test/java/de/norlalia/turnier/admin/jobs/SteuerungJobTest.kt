/*
 * Exercises the Steuerung page: stepping to the next round, switching on the display overlay,
 * creating, editing, deleting and restoring a display access code, and sharing the schedule as
 * PDF. Each step checks the UI text and also the server, read through serverState or codes, so a
 * change that only appears locally fails.
 */
package de.norlalia.turnier.admin.jobs

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import de.norlalia.turnier.admin.AppDriver
import de.norlalia.turnier.admin.data.DisplayAccessTokenDto
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SteuerungJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver

    @Before fun start() { app = AppDriver(compose) }
    @After fun stop() = app.close()

    /**
     * Reads the access codes straight from the server, bypassing the UI.
     */
    private fun codes() = app.json.decodeFromString<List<DisplayAccessTokenDto>>(app.server.call("GET", "/api/admin/zugangscodes"))

    @Test fun roundStepAndOverlay() {
        app.server.call("POST", "/api/admin/testdaten")
        app.loggedIn()
        val rounds = app.serverState().roundCount
        app.waitFor("Runde 1 von $rounds")
        app.click("Nächste ▶")
        app.waitFor("Runde 2 von $rounds")
        // The server's current round must follow the click, not only the label.
        assertEquals(2, app.serverState().currentRound)

        app.type("Text auf der Anzeige", "Pause bis 14 Uhr")
        // onNode demands a single match, so the page must hold exactly one toggleable node; it is
        // scrolled into view before clicking because it can lie outside the visible area.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        app.waitFor("Overlay an")
        assertTrue(app.serverState().run { overlayActive && overlayText == "Pause bis 14 Uhr" })
    }

    @Test fun accessCodeCreateEditDeleteRestore() {
        app.loggedIn()
        app.type("Name (nur für dich)", "Beamer Halle")
        app.click("QR-Code erzeugen")
        // The code is created asynchronously, so the server list is polled until it holds one
        // entry.
        app.waitUntil { codes().size == 1 }
        val code = codes().single()
        // Code ids are two groups of four capital letters joined by a hyphen.
        assertTrue(Regex("[A-Z]{4}-[A-Z]{4}").matches(code.id))
        app.waitFor(code.id)
        app.waitFor("Beamer Halle")

        // "Gültig bis" im Dialog: nächster Monat, der 15., 7 Uhr
        val until = LocalDateTime.parse(code.validUntil).plusMonths(1).withDayOfMonth(15).withHour(7)
        app.clickIcon("Gültigkeit anpassen")
        // The picker icon may appear on the page and in the dialog; restricting to dialog
        // descendants and taking the last match picks the dialog's own.
        compose.onAllNodes(hasContentDescription("Datum & Uhrzeit wählen") and hasAnyAncestor(isDialog())).onLast().performClick()
        app.clickIcon("Change to next month")
        // The date picker labels days in US English, so the label is formatted with Locale.US and
        // matched as a substring.
        app.click(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US).format(until), substring = true)
        app.click("Weiter")
        app.clickIcon("7 hours")
        app.click("Übernehmen")
        app.click("Speichern")
        // The first 16 characters of the ISO form, yyyy-MM-ddTHH:mm, which is the precision the
        // server reports back.
        val shown = until.toString().take(16)
        app.waitUntil { codes().single().validUntil == shown }
        app.waitFor("${code.validFrom} – $shown")

        // The first Löschen is the row's icon, the second the confirm button.
        app.clickIcon("Löschen")
        app.click("Löschen")
        // Polls until both the server list and the screen no longer show the code.
        app.waitUntil { codes().isEmpty() && !app.shows(code.id) }

        app.click("Code wiederherstellen")
        app.type("Code", code.id)
        app.click("Wiederherstellen")
        // Restoring must bring back exactly the same id, not a new code.
        app.waitUntil { codes().map { it.id } == listOf(code.id) }
        app.waitFor(code.id)
    }

    @Test fun schedulePdfToViewer() {
        app.server.call("POST", "/api/admin/testdaten")
        app.loggedIn()
        val pdf = app.sharedFile("Spielplan als PDF", "spielplan.pdf", "application/pdf")
        // ISO_8859_1 maps each byte to one character, so binary content reads without decoding
        // errors and the PDF signature can be checked.
        assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }
}
