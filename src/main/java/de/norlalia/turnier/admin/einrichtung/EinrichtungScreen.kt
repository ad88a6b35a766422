package de.norlalia.turnier.admin.einrichtung

import androidx.compose.runtime.Composable
import de.norlalia.turnier.admin.permissions.Permissions

@Composable
fun EinrichtungScreen(permissions: Permissions) {
}
