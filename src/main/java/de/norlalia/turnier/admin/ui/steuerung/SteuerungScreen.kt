package de.norlalia.turnier.admin.ui.steuerung

import androidx.compose.runtime.Composable
import de.norlalia.turnier.admin.permissions.Permissions

@Composable
fun SteuerungScreen(permissions: Permissions) {
}
