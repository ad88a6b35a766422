package de.norlalia.turnier.admin.ergebnisse

import androidx.compose.runtime.Composable
import de.norlalia.turnier.admin.permissions.Permissions

@Composable
fun ErgebnisseScreen(permissions: Permissions) {
}
