package de.norlalia.turnier.admin

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import dagger.hilt.internal.GeneratedComponentManager
import de.norlalia.turnier.admin.ui.AppState
import de.norlalia.turnier.admin.ui.SessionViewModel
import de.norlalia.turnier.admin.ui.login.LoginScreen
import de.norlalia.turnier.admin.ui.navigation.AppScaffold
import de.norlalia.turnier.admin.ui.server.ServerScreen
import de.norlalia.turnier.admin.ui.theme.TurnierAdminTheme

/** Einstieg der App: zeigt je nach [AppState] Server-Einrichtung, Login oder den Hauptbereich. */
class MainActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { TurnierAdminTheme { AppRoot() } }
    }

    override fun generatedComponent(): Any = (application as TurnierAdminApp).generatedComponent()
}

@Composable
private fun AppRoot(session: SessionViewModel = hiltViewModel()) {
    val state by session.state.collectAsState()
    when (val s = state) {
        AppState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        AppState.NeedsServer -> ServerScreen(onServerConfigured = session::onServerConfigured)
        is AppState.NeedsLogin -> LoginScreen(
            message = s.message,
            onLoggedIn = session::onLoggedIn,
            onOpenServer = session::onChangeServer,
        )
        is AppState.LoggedIn -> AppScaffold(
            s.permissions,
            onOpenServer = session::onChangeServer,
            onLogout = session::logout,
        )
    }
}
