/*
 * Keeps the fixed Compose slot content of the user administration screen, icons with German
 * content descriptions and German texts, as lambda values in one object, so each is built once and
 * can be passed to any composable parameter of the matching type. Values typed RowScope.() -> Unit
 * fit content parameters that run inside a row, such as button content; the plain () -> Unit
 * values fit icon, title and label slots.
 */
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

object BenutzerScreenLambdas {
    /**
     * The second Icon argument is the content description that screen readers announce.
     */
    internal val addUserIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, "Neuen Benutzer anlegen")
    }

    internal val deleteConfirmButton: @Composable RowScope.() -> Unit = @Composable {
        Text("Löschen")
    }

    internal val deleteCancelButton: @Composable RowScope.() -> Unit = @Composable {
        Text("Abbrechen")
    }

    internal val deleteUserTitle: @Composable () -> Unit = {
        Text("Benutzer wirklich löschen?")
    }

    internal val editRightsIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, "Rechte bearbeiten")
    }

    internal val resetPasswordIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Key, "Passwort zurücksetzen")
    }

    internal val deleteUserIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, "Löschen")
    }

    internal val usernameLabel: @Composable () -> Unit = {
        Text("Benutzername")
    }

    /**
     * The minimum of eight characters appears only in the label text; nothing here checks it.
     */
    internal val passwordLabel: @Composable () -> Unit = {
        Text("Passwort (mind. 8 Zeichen)")
    }

    internal val saveButton: @Composable RowScope.() -> Unit = @Composable {
        Text("Speichern")
    }

    internal val cancelButton: @Composable RowScope.() -> Unit = @Composable {
        Text("Abbrechen")
    }

    internal val newPasswordLabel: @Composable () -> Unit = {
        Text("Neues Passwort (mind. 8 Zeichen)")
    }

    internal val resetSaveButton: @Composable RowScope.() -> Unit = @Composable {
        Text("Speichern")
    }

    internal val resetCancelButton: @Composable RowScope.() -> Unit = @Composable {
        Text("Abbrechen")
    }
}
