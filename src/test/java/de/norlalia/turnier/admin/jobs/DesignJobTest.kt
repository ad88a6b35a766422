/*
 * Job tests for the Design area, each starting logged in as admin on the Design screen. One saves
 * the accent colour, the text font and the signal sound through three separate Speichern buttons.
 * The other uploads an MP3 through the document picker, finds it listed and deletes it. Each save
 * waits with app.settled before the next click, so the app never sends a version the server has
 * already replaced.
 */
package de.norlalia.turnier.admin.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import de.norlalia.turnier.admin.AppDriver
import de.norlalia.turnier.admin.data.SoundFileDto
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DesignJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver

    @Before fun start() {
        app = AppDriver(compose)
        app.loggedIn()
        app.open("Design")
    }

    @After fun stop() = app.close()

    @Test fun accentTextAndSoundSaved() {
        app.type("Farbe (Hex)", "#123456")
        save(0)
        app.settled { it.accentColor == "#123456" }
        app.click("Serife")
        save(1)
        app.settled { it.appearance.tournamentName.font == "serif" }
        app.click("Doppelton")
        save(2)
        app.settled { it.appearance.sound == "double-beep" }
    }

    @Test fun mp3UploadedListedDeleted() {
        app.click("Eigene Datei (MP3)")
        app.waitFor("Noch keine Datei hochgeladen.")
        app.click("Datei hochladen")
        // 64 bytes with the values 0 to 63; the size the server reports is checked against 64.
        val mp3 = File.createTempFile("signal", ".mp3").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The app starts the picker for a result; Robolectric's shadow returns this file's Uri as
        // if the user had chosen it.
        app.scenario.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(mp3)))
        }
        app.waitUntil { sounds().singleOrNull()?.sizeBytes == 64L }
        // The stored name is assigned by the server and read from its list, not taken from the
        // temp file.
        val name = sounds().single().name
        app.waitFor(name)
        // The icon's description embeds that name in German quotation marks.
        app.clickIcon("„$name“ löschen")
        app.click("Löschen")
        app.waitUntil { sounds().isEmpty() && !app.shows(name) }
    }

    /** The n-th "Speichern": accent colour, text appearance, signal sound. */
    private fun save(n: Int) {
        // Indexes all clickable Speichern nodes in tree order, so it needs at least n+1 of them on
        // screen.
        compose.onAllNodes(hasText("Speichern") and hasClickAction())[n].apply { performScrollTo() }.performClick()
    }

    /**
     * app.json ignores unknown keys, unlike a default Json.
     */
    private fun sounds() = app.json.decodeFromString<List<SoundFileDto>>(app.server.call("GET", "/api/admin/sounds"))

    /** Waits until the server's state meets [ok] and the app holds that version. */
}
