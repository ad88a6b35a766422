package de.norlalia.turnier.admin.ui.hilfe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The generated-style names are kept as they stand, so lint naming rules are suppressed.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    /**
     * Suppressed here as well, since object and property names break the lint rules.
     */
    @Suppress("ktlint:standard:class-naming", "ktlint:standard:backing-property-naming")
    object HilfeScreenKt {
        // Inhalt des Buttons zum Öffnen der Anleitung im Browser
        val lambda114545130: @Composable RowScope.() -> Unit = {
            Text("Vollständige Anleitung im Browser öffnen")
        }

        // Inhalt des Buttons zum Herunterladen der Anleitung als PDF
        val lambda762363048: @Composable RowScope.() -> Unit = {
            Text("Anleitung als PDF herunterladen")
        }
    }
}
