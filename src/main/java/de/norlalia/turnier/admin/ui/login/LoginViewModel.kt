/*
 * Holds the login form state and runs one login attempt through AuthRepository. Text edits replace
 * the single LoginUiState in the StateFlow and clear any shown error. login checks the fields
 * locally, sets the loading flag, then maps each LoginResult either to a fresh state plus the
 * success callback or to an error message.
 */
package de.norlalia.turnier.admin.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.norlalia.turnier.admin.auth.AuthRepository
import de.norlalia.turnier.admin.auth.LoginResult
import de.norlalia.turnier.admin.permissions.Permissions
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onUsernameChange(value: String) {
        _uiState.value = _uiState.value.copy(username = value, errorMessage = null)
    }

    fun onPasswordChange(value: String) {
        _uiState.value = _uiState.value.copy(password = value, errorMessage = null)
    }

    /**
     * Versucht den Login. [onSuccess] wird mit den berechneten Rechten aufgerufen,
     * wenn das Konto Zugriff auf den Admin-Bereich hat.
     */
    fun login(onSuccess: (Permissions) -> Unit) {
        val state = _uiState.value
        // isBlank treats a field of only spaces as empty, so "   " shows the prompt and no request
        // starts.
        if (state.username.isBlank() || state.password.isBlank()) {
            _uiState.value = state.copy(errorMessage = "Bitte Benutzername und Passwort eingeben.")
            return
        }
        _uiState.value = state.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            // Uses the state captured before launch, so edits made during the request do not
            // change what is sent. Only the username is trimmed; the password goes out exactly as
            // typed.
            when (val result = authRepository.login(state.username.trim(), state.password)) {
                is LoginResult.Success -> {
                    // A fresh LoginUiState clears the entered credentials and the loading flag
                    // before the permissions are handed on.
                    _uiState.value = LoginUiState()
                    onSuccess(result.permissions)
                }
                is LoginResult.NoAdminAccess -> setError("Dieses Konto hat keinen Zugriff auf den Admin-Bereich.")
                LoginResult.WrongCredentials -> setError("Benutzername oder Passwort ist falsch.")
                LoginResult.RateLimited -> setError("Zu viele fehlgeschlagene Versuche. Bitte kurz warten.")
                LoginResult.NoServerConfigured -> setError("Kein Server konfiguriert.")
                is LoginResult.NetworkError -> setError(result.message)
            }
        }
    }

    /**
     * Every failure branch goes through here, so isLoading is switched off together with setting
     * the message.
     */
    private fun setError(message: String) {
        _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = message)
    }
}
