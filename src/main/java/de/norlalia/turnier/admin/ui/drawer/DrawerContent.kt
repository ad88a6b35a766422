/*
 * Builds the admin app's navigation drawer: a header with the signed-in user's name, menu entries
 * filtered through the Permissions object, a Server entry, a version footer and a logout entry.
 * DrawerContent decides which entries appear and passes currentRoute and onNavigate down to the
 * private DrawerItem. DrawerItem marks an entry as selected when its route equals currentRoute and
 * reports that route when clicked. Navigation stays with the caller: onNavigate, onOpenServer and
 * onLogout are only invoked here, never handled.
 */
package de.norlalia.turnier.admin.ui.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.ManageAccounts
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.norlalia.turnier.admin.permissions.Menu
import de.norlalia.turnier.admin.permissions.Permissions
import de.norlalia.turnier.admin.ui.theme.TurnierGreenDark

/**
 * Apart from the scroll state, everything shown comes from permissions and currentRoute, so a
 * change to either redraws the drawer contents.
 */
@Composable
fun DrawerContent(
    permissions: Permissions,
    currentRoute: String?,
    onNavigate: (String) -> Unit,
    onOpenServer: () -> Unit,
    onLogout: () -> Unit,
) {
    ModalDrawerSheet {
        // The whole sheet scrolls, header included, so every entry can still be reached on short
        // screens.
        Column(modifier = Modifier.fillMaxHeight().verticalScroll(rememberScrollState())) {
            // Kopfzeile: angemeldeter User.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TurnierGreenDark)
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            ) {
                Text("Angemeldet als", color = Color.White.copy(alpha = 0.75f), style = MaterialTheme.typography.labelMedium)
                Text(permissions.username, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            }

            HorizontalDivider()

            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                // Each menu entry is gated by canAccess for its Menu value. The route strings here
                // must match the routes that the caller uses for onNavigate and currentRoute, or
                // an entry will never show as selected.
                if (permissions.canAccess(Menu.STEUERUNG)) {
                    DrawerItem("Steuerung", Icons.Filled.PlayCircle, "steuerung", currentRoute, onNavigate)
                }
                if (permissions.canAccess(Menu.EINRICHTUNG)) {
                    DrawerItem("Einrichtung", Icons.Filled.Tune, "einrichtung", currentRoute, onNavigate)
                }
                if (permissions.canAccess(Menu.SPIELPLAN)) {
                    DrawerItem("Spielplan", Icons.Filled.Groups, "spielplan", currentRoute, onNavigate)
                }
                if (permissions.canAccess(Menu.ERGEBNISSE)) {
                    DrawerItem("Ergebnisse", Icons.Filled.EmojiEvents, "ergebnisse", currentRoute, onNavigate)
                }
                if (permissions.canAccess(Menu.DESIGN)) {
                    DrawerItem("Design", Icons.Filled.Palette, "design", currentRoute, onNavigate)
                }
                // User management is gated by its own check rather than a Menu value, and "Mein
                // Konto" appears only for dynamic users.
                if (permissions.canAccessBenutzerverwaltung()) {
                    DrawerItem("Benutzer", Icons.Filled.ManageAccounts, "benutzer", currentRoute, onNavigate)
                }
                if (permissions.isDynamicUser()) {
                    DrawerItem("Mein Konto", Icons.Filled.Person, "meinkonto", currentRoute, onNavigate)
                }
                // Help has no permission check and is always listed.
                DrawerItem("Hilfe", Icons.AutoMirrored.Filled.Help, "hilfe", currentRoute, onNavigate)
            }

            HorizontalDivider()

            // Server-Eintrag ohne Route, daher nie als ausgewählt markiert.
            DrawerItem("Server", Icons.Filled.Dns, route = null, currentRoute = currentRoute, onNavigate = { onOpenServer() })

            Spacer(Modifier.weight(1f))
            HorizontalDivider()

            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text("App 0.1.0 (1)", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                // The server line appears only when serverVersion has non-whitespace content;
                // serverBuildTime is shown as given, without a check of its own.
                val server = permissions.serverVersion
                if (server.isNotBlank()) {
                    Text("Server $server · ${permissions.serverBuildTime}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                }
            }

            // Logout is never selected and calls onLogout directly, bypassing DrawerItem and its
            // route matching.
            NavigationDrawerItem(
                label = { Text("Abmelden") },
                selected = false,
                onClick = onLogout,
                icon = { Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null) },
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            )
        }
    }
}

/**
 * Draws one entry with the shared padding and default item colors.
 */
@Composable
private fun DrawerItem(
    label: String,
    icon: ImageVector,
    route: String?,
    currentRoute: String?,
    onNavigate: (String) -> Unit,
) {
    // A null route never counts as selected, even when currentRoute is also null. For example,
    // route "design" with currentRoute "design" is selected, while route null with currentRoute
    // null is not.
    val selected = route != null && route == currentRoute
    NavigationDrawerItem(
        label = { Text(label) },
        selected = selected,
        onClick = { onNavigate(route ?: "") },
        icon = { Icon(icon, contentDescription = null) },
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        colors = NavigationDrawerItemDefaults.colors(),
    )
}
