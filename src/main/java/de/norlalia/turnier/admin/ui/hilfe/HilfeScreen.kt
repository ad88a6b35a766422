/*
 * Shows a scrollable help page for the tournament admin app: a short intro, then an optional card
 * of links to the full manual, then one card per entry of the fixed SECTIONS list. The composable
 * reads the server base address from HilfeViewModel as state, so the link card shows up or
 * disappears on recomposition whenever that value changes. Both link buttons build their target by
 * appending a fixed path to that base address and hand it to the system as a view intent. The
 * section texts are static and do not depend on the view model.
 */
package de.norlalia.turnier.admin.ui.hilfe

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

/**
 * Fixed help content in display order; each HilfeSection supplies the title and body text that the
 * loop at the end renders as one card.
 */
private val SECTIONS = listOf(
    HilfeSection(
        "Rundensteuerung",
        "Mit „Vorherige“/„Nächste“ schaltest du die Runde auf der Anzeige weiter oder zurück. Die Pausenanzeige blendet stattdessen einen frei wählbaren Text (z. B. „Pause“) über den Spielplan.",
    ),
    HilfeSection(
        "Anzeigegerät verbinden",
        "Auf dem Anzeigegerät den QR-Code scannen und mit dem Anzeige-Konto anmelden - danach zeigt es den Spielplan automatisch live an.",
    ),
    HilfeSection(
        "Zeitlich befristete QR-Codes",
        "Für Gäste ohne eigenes Anzeige-Konto, gültig nur im angegebenen Zeitraum. Jeder Code hat auch einen kurzen, ausdruckbaren Code (z. B. „CJVY-YEVG“) - geht die Datenbank-Zeile einmal verloren, lässt er sich über „Code wiederherstellen“ mit neuer Gültigkeit erneut aktivieren, ganz ohne Backup-Datei.",
    ),
    HilfeSection(
        "Einrichtung",
        "Mannschaften & Spielplan anlegen, Bahn-Layout wählen, Kopfdaten (Turniername, Ausrichter, Ort, Datum) pflegen, Testmodus für Probeläufe einschalten und die gesamte Konfiguration sichern oder wieder zurückholen.",
    ),
    HilfeSection(
        "Spielplan",
        "Zeigt den vollständigen Spielplan über alle Runden - zum Nachschlagen, wer wann gegen wen und auf welcher Bahn antritt.",
    ),
    HilfeSection(
        "Design & Anzeige-Gestaltung",
        "Akzentfarbe, Schriften, Schriftgrößen und Sounds der Anzeige anpassen - für den eigenen Vereins-Look.",
    ),
    HilfeSection(
        "Benutzerverwaltung",
        "Weitere Konten mit eigenen Rechten (z. B. nur Rundensteuerung) anlegen, ändern oder löschen.",
    ),
    HilfeSection("Mein Konto", "Das eigene Passwort ändern."),
)

/**
 * The default argument resolves the view model through Hilt, so callers normally pass nothing and
 * tests or previews can inject their own instance.
 */
@Composable
fun HilfeScreen(model: HilfeViewModel = hiltViewModel()) {
    // collectAsState makes baseUrl a snapshot value, so a later emission from the view model
    // re-runs this function and re-evaluates the link condition below.
    val baseUrl by model.baseUrl.collectAsState()
    // The Activity-level context is needed here to start external intents from the button
    // handlers.
    val context = LocalContext.current

    // verticalScroll comes before padding, so the 16 dp inset scrolls along with the content
    // instead of staying fixed at the screen edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            "Kurzübersicht über die Turniersoftware. Die vollständige, bebilderte Anleitung gibt es im Browser oder als PDF.",
            style = MaterialTheme.typography.bodyMedium,
        )

        // Links to the full help are only offered once the server address is known
        if (!baseUrl.isNullOrBlank()) {
            Card(Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Opens the HTML manual by joining baseUrl and "/admin/hilfe" as given, so a
                    // base address of the form scheme-plus-host yields that host's admin help
                    // page.
                    Button(
                        onClick = {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("$baseUrl/admin/hilfe"))
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        content = HilfeScreenLambdas.openManualInBrowserButton,
                    )
                    // Same scheme as the button above, but the path points to the PDF export,
                    // leaving the download or display of the file to whatever app handles the URI.
                    OutlinedButton(
                        onClick = {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("$baseUrl/export/hilfe.pdf"))
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        content = HilfeScreenLambdas.downloadManualPdfButton,
                    )
                }
            }
        }

        // Every section becomes its own card with the title above the body text, spaced 4 dp
        // apart.
        SECTIONS.forEach { section ->
            Card(Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(section.title, style = MaterialTheme.typography.titleMedium)
                    Text(section.text, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
