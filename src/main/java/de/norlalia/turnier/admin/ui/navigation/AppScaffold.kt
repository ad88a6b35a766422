/*
 * Builds the signed-in admin shell: a modal navigation drawer around a scaffold whose top bar
 * shows the current section title, a drawer button and a tournament picker. The NavHost below
 * holds one route per section. Its current route drives both the title lookup in TITLES and the
 * highlight in DrawerContent. A single TournamentConnectionViewModel connects the tournament
 * repository for as long as the shell is composed. The picker reads that repository's state and
 * asks the view model to switch tournaments.
 */
package de.norlalia.turnier.admin.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Menu as MenuIcon
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import de.norlalia.turnier.admin.benutzer.BenutzerScreen
import de.norlalia.turnier.admin.design.DesignScreen
import de.norlalia.turnier.admin.einrichtung.EinrichtungScreen
import de.norlalia.turnier.admin.ergebnisse.ErgebnisseScreen
import de.norlalia.turnier.admin.meinkonto.MeinKontoScreen
import de.norlalia.turnier.admin.permissions.Menu
import de.norlalia.turnier.admin.permissions.Permissions
import de.norlalia.turnier.admin.spielplan.SpielplanScreen
import de.norlalia.turnier.admin.ui.drawer.DrawerContent
import de.norlalia.turnier.admin.ui.hilfe.HilfeScreen
import de.norlalia.turnier.admin.ui.steuerung.SteuerungScreen
import de.norlalia.turnier.admin.ui.theme.TurnierGreenDark
import kotlinx.coroutines.launch

/**
 * Keys are the NavHost route strings. A route missing here falls back to "Turnier Admin" in the
 * top bar.
 */
private val TITLES = mapOf(
    "steuerung" to "Steuerung", "einrichtung" to "Einrichtung", "spielplan" to "Spielplan",
    "ergebnisse" to "Ergebnisse", "design" to "Design", "benutzer" to "Benutzer",
    "meinkonto" to "Mein Konto", "hilfe" to "Hilfe",
)

/**
 * Turnierwahl in der Symbolleiste – nur wenn der Benutzer das gewählte Turnier wechseln darf
 * und mehrere Turniere vorhanden sind.
 */
@Composable
private fun TournamentPicker(model: TournamentConnectionViewModel) {
    // collectAsState recomposes the picker on every repository state change. While the state is
    // null, nothing is drawn.
    val state = model.tournamentRepository.state.collectAsState().value ?: return
    // For example, a switchable state with exactly one tournament shows no picker, because there
    // is nothing to choose.
    if (!state.tournamentSwitchable || state.tournaments.size < 2) return
    var open by remember { mutableStateOf(false) }
    // If the selected id is not in the list, the button reads "Turnier" instead of a name.
    val name = state.tournaments.firstOrNull { it.id == state.tournamentId }?.name ?: "Turnier"
    TextButton(onClick = { open = true }) {
        Text(name, color = Color.White, maxLines = 1)
        Icon(
            Icons.Filled.ArrowDropDown,
            contentDescription = "Turnier wählen",
            tint = Color.White,
        )
    }
    // Only the local open flag controls visibility, so the menu closes on item taps as well as on
    // outside dismissal.
    DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
        state.tournaments.forEach { t ->
            DropdownMenuItem(
                text = { Text(t.name) },
                onClick = { open = false; if (t.id != state.tournamentId) model.switchTournament(t.id) },
            )
        }
    }
}

/**
 * Hauptgerüst nach der Anmeldung: Navigations-Drawer mit den erlaubten Bereichen.
 */
@Composable
fun AppScaffold(permissions: Permissions, onOpenServer: () -> Unit, onLogout: () -> Unit) {
    val nav = rememberNavController()
    val drawer = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // This is null until the NavHost has a back stack entry, so the title shows its fallback on
    // the very first frame.
    val route = nav.currentBackStackEntryAsState().value?.destination?.route
    // Turnier-Channel gemeinsam für alle Bereiche verbinden.
    val connection: TournamentConnectionViewModel = hiltViewModel()
    // With the Unit key, connect runs once when the shell enters composition, and disconnect runs
    // when it leaves, for example on logout.
    DisposableEffect(Unit) {
        connection.tournamentRepository.connect()
        onDispose { connection.tournamentRepository.disconnect() }
    }
    // Start = erster erlaubter Bereich
    val start = when (permissions.firstAllowedDestination()) {
        Menu.STEUERUNG -> "steuerung"; Menu.EINRICHTUNG -> "einrichtung"; Menu.SPIELPLAN -> "spielplan"
        Menu.ERGEBNISSE -> "ergebnisse"; Menu.DESIGN -> "design"; null -> "einrichtung"
    }
    ModalNavigationDrawer(
        drawerState = drawer,
        drawerContent = {
            DrawerContent(
                permissions = permissions,
                currentRoute = route,
                onNavigate = { navRoute ->
                    scope.launch { drawer.close() }
                    if (navRoute != route) nav.navigate(navRoute) {
                        // Popping back to the start destination keeps the back stack at the start
                        // plus one section. saveState and restoreState keep each section's state
                        // across switches, and launchSingleTop avoids duplicate copies.
                        popUpTo(nav.graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true; restoreState = true
                    }
                },
                onOpenServer = { scope.launch { drawer.close() }; onOpenServer() },
                onLogout = { scope.launch { drawer.close() }; onLogout() },
            )
        },
    ) {
        // The padding from the Scaffold keeps NavHost content below the top bar.
        Scaffold(topBar = {
            TopAppBar(
                title = { Text(TITLES[route] ?: "Turnier Admin") },
                navigationIcon = {
                    IconButton(onClick = { scope.launch { drawer.open() } }) {
                        Icon(Icons.Filled.MenuIcon, contentDescription = "Menü")
                    }
                },
                actions = { TournamentPicker(connection) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = TurnierGreenDark, titleContentColor = Color.White,
                    navigationIconContentColor = Color.White, actionIconContentColor = Color.White,
                ),
            )
        }) { padding ->
            NavHost(nav, startDestination = start, modifier = Modifier.padding(padding)) {
                // These route strings must match TITLES, the start values above and the routes
                // DrawerContent passes to onNavigate. Only the first five can become the start
                // destination.
                composable("steuerung") { SteuerungScreen(permissions) }
                composable("einrichtung") { EinrichtungScreen(permissions) }
                composable("spielplan") { SpielplanScreen() }
                composable("ergebnisse") { ErgebnisseScreen(permissions) }
                composable("design") { DesignScreen(permissions) }
                composable("benutzer") { BenutzerScreen() }
                composable("meinkonto") { MeinKontoScreen() }
                composable("hilfe") { HilfeScreen() }
            }
        }
    }
}
