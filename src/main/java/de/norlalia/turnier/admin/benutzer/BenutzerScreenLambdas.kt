package de.norlalia.turnier.admin.benutzer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Key
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each lambda is created once and reused, so composables that take these slots see the same
 * instance on every recomposition and can skip work.
 */
object `ComposableSingletons$BenutzerScreenKt` {
    /**
     * The description string is what accessibility services read aloud, since the icon alone
     * carries no text.
     */
    internal val `lambda$-1703251556`: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, "Neuen Benutzer anlegen")
    }

    /**
     * RowScope receivers mark these as button content; the plain () -> Unit ones fill icon, label
     * or title slots.
     */
    internal val `lambda$-776327564`: @Composable RowScope.() -> Unit = @Composable {
        Text("Löschen")
    }

    internal val `lambda$981299574`: @Composable RowScope.() -> Unit = @Composable {
        Text("Abbrechen")
    }

    internal val `lambda$825214331`: @Composable () -> Unit = {
        Text("Benutzer wirklich löschen?")
    }

    internal val `lambda$963156489`: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, "Rechte bearbeiten")
    }

    internal val `lambda$-1978428558`: @Composable () -> Unit = {
        Icon(Icons.Filled.Key, "Passwort zurücksetzen")
    }

    internal val `lambda$117406993`: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, "Löschen")
    }

    internal val `lambda$-25796308`: @Composable () -> Unit = {
        Text("Benutzername")
    }

    /**
     * The label only announces the eight-character minimum; nothing in this object enforces it.
     */
    internal val `lambda$500700117`: @Composable () -> Unit = {
        Text("Passwort (mind. 8 Zeichen)")
    }

    internal val `lambda$-1268480513`: @Composable RowScope.() -> Unit = @Composable {
        Text("Speichern")
    }

    internal val `lambda$-698208707`: @Composable RowScope.() -> Unit = @Composable {
        Text("Abbrechen")
    }

    internal val `lambda$788169327`: @Composable () -> Unit = {
        Text("Neues Passwort (mind. 8 Zeichen)")
    }

    internal val `lambda$-324744499`: @Composable RowScope.() -> Unit = @Composable {
        Text("Speichern")
    }

    internal val `lambda$-869617073`: @Composable RowScope.() -> Unit = @Composable {
        Text("Abbrechen")
    }
}
