/*
 * Checks that the two Hilfe buttons start ACTION_VIEW intents at the connected server's guide page
 * and PDF, both built from the stub's base URL.
 */
package de.norlalia.turnier.admin.jobs

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import de.norlalia.turnier.admin.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HilfeJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppDriver
    @Before fun start() { app = AppDriver(compose) }
    @After fun stop() = app.close()

    @Test fun linksOpenGuideAndPdfOfTheServer() {
        app.loggedIn()
        app.open("Hilfe")
        assertEquals("${app.server.baseUrl}/admin/hilfe", opened("Vollständige Anleitung im Browser öffnen"))
        assertEquals("${app.server.baseUrl}/export/hilfe.pdf", opened("Anleitung als PDF herunterladen"))
    }

    /** Klickt den Knopf und gibt die Adresse des gestarteten ACTION_VIEW zurück. */
    private fun opened(button: String): String? {
        app.click(button)
        // Robolectric records started activities on the application's shadow; nextStartedActivity
        // takes the oldest one off, so the second call sees the second button's intent.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString
    }
}
