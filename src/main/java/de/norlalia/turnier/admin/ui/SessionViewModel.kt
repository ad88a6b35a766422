/*
 * Drives the app's entry routing as one AppState flow that starts at Loading. On creation, one
 * coroutine picks NeedsServer or tries to restore the stored session. A second coroutine listens
 * for expiry notices and sends a logged-in user back to login. The public callbacks let the setup
 * and login screens set the state directly.
 */
package de.norlalia.turnier.admin.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.norlalia.turnier.admin.auth.AuthRepository
import de.norlalia.turnier.admin.network.SessionExpiryNotifier
import de.norlalia.turnier.admin.network.SessionStore
import de.norlalia.turnier.admin.permissions.Permissions

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Verwaltet Start-Routing, Server-Einrichtung und An-/Abmelden. */
@HiltViewModel
class SessionViewModel @Inject constructor(
    private val sessionStore: SessionStore,
    private val authRepository: AuthRepository,
    private val sessionExpiryNotifier: SessionExpiryNotifier,
) : ViewModel() {

    /**
     * Only this class writes the state; the UI reads the read-only view exposed below.
     */
    private val _state = MutableStateFlow<AppState>(AppState.Loading)
    val state: StateFlow<AppState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Takes only the first stored URL value, so later URL changes do not rerun this
            // routing.
            val baseUrl = sessionStore.baseUrl.first()
            if (baseUrl == null) {
                _state.value = AppState.NeedsServer
                return@launch
            }
            // Server bekannt: versuchen, die gespeicherte Sitzung wiederherzustellen.
            val permissions = authRepository.restoreSession()
            // A null result from restoreSession means there is no usable session, so the user goes
            // to login without a message.
            _state.value = if (permissions != null) AppState.LoggedIn(permissions) else AppState.NeedsLogin()
        }
        viewModelScope.launch {
            sessionExpiryNotifier.expired.collect {
                // Expiry notices outside LoggedIn are ignored, so a late notice cannot override
                // the setup or login screen or trigger a second logout.
                if (_state.value !is AppState.LoggedIn) return@collect
                authRepository.logout()
                _state.value = AppState.NeedsLogin("Sitzung abgelaufen. Bitte erneut anmelden.")
            }
        }
    }

    /** Server wurde eingerichtet → weiter zum Login. */
    fun onServerConfigured() {
        _state.value = AppState.NeedsLogin()
    }

    /** Anmeldung erfolgreich → Hauptbereich. */
    fun onLoggedIn(permissions: Permissions) {
        _state.value = AppState.LoggedIn(permissions)
    }

    /** Server wechseln → zurück zur Einrichtung. */
    fun onChangeServer() {
        _state.value = AppState.NeedsServer
    }

    /**
     * Unlike the other callbacks, this waits for the repository logout in a coroutine, so the
     * state switches to NeedsLogin only after logout returns.
     */
    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
            _state.value = AppState.NeedsLogin()
        }
    }
}
