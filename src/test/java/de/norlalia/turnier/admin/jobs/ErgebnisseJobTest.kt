package de.norlalia.turnier.admin.jobs

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.FileProvider
import de.norlalia.turnier.admin.AppDriver
import de.norlalia.turnier.admin.data.StateDto
import java.io.File
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErgebnisseJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver

    @Before fun start() { app = AppDriver(compose) }
    @After fun stop() = app.close()

    private fun state() = Json { ignoreUnknownKeys = true }.decodeFromString<StateDto>(app.server.call("GET", "/api/state"))

    @Test fun shooterResultSetsTotalAndPlaceThenClearAll() {
        app.server.call("POST", "/api/admin/testdaten")
        app.server.call("POST", "/api/admin/ergebnis/1/0", """{"discs":[10,10,10]}""")
        app.loggedIn()
        app.open("Ergebnisse")
        app.waitFor("Platz 2 · 0 Ringe · 0 Zehner")

        app.click("1. Anna Weber")
        app.type("Scheiben", "10 9 10 8")
        app.click("Speichern")
        app.waitFor("Platz 1 · 37 Ringe · 2 Zehner")
        val results = state().results
        assertEquals(listOf(37 to 1, 30 to 2), results.take(2).map { it.total to it.place })

        app.click("Alle Ergebnisse löschen")
        app.click("Löschen")
        app.waitFor("Platz 1 · 0 Ringe · 0 Zehner")
        assertFalse(state().resultsAvailable)
    }

    @Test fun resultsPdfToViewer() {
        app.server.call("POST", "/api/admin/testdaten")
        app.loggedIn()
        app.open("Ergebnisse")
        // FileProvider merkt sich seine Wurzeln statisch, Robolectric gibt aber jedem Test ein neues cacheDir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        app.click("Auswertung als PDF")
        val context = app.context
        var chooser: Intent? = null
        app.waitUntil { shadowOf(context as Application).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("de.norlalia.turnier.admin.fileprovider", view.data!!.authority)
        assertEquals("application/pdf", view.type)
        assertTrue(File(context.cacheDir, "ergebnisse.pdf").readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }
}
