package de.norlalia.turnier.admin.ui.hilfe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each property holds one shared lambda instance, used as the content of a Button.
 */
internal object HilfeScreenLambdas {
    // Inhalt des Buttons zum Öffnen der Anleitung im Browser
    val openManualInBrowserButton: @Composable RowScope.() -> Unit = {
        Text("Vollständige Anleitung im Browser öffnen")
    }

    // Inhalt des Buttons zum Herunterladen der Anleitung als PDF
    val downloadManualPdfButton: @Composable RowScope.() -> Unit = {
        Text("Anleitung als PDF herunterladen")
    }
}
