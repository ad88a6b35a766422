/*
 * Login form whose field values, loading flag and error text all come from LoginViewModel.uiState.
 * The composable keeps no state of its own and sends every keystroke back through onUsernameChange
 * and onPasswordChange. The button calls login with onLoggedIn as the success callback, so the
 * Permissions value that the next screen receives comes from the view model. The caller's message
 * is shown above the fields, separate from the view model's errorMessage.
 */
package de.norlalia.turnier.admin.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import de.norlalia.turnier.admin.permissions.Permissions

/** Anmeldung am Turnierserver; [message] erklärt, warum sie nötig ist (z. B. abgelaufene Sitzung). */
@Composable
fun LoginScreen(
    message: String?,
    onLoggedIn: (Permissions) -> Unit,
    onOpenServer: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    // The text fields read their value from ui, so a typed character appears only once the view
    // model has updated uiState.
    val ui by viewModel.uiState.collectAsState()
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Anmeldung", style = MaterialTheme.typography.headlineSmall)
        message?.let { Text(it) }
        OutlinedTextField(
            value = ui.username,
            onValueChange = viewModel::onUsernameChange,
            label = { Text("Benutzername") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = ui.password,
            onValueChange = viewModel::onPasswordChange,
            label = { Text("Passwort") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth(),
        )
        ui.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Disabled while isLoading is true, so a second login cannot start during a request; the
        // spinner below appears under the same condition.
        Button(
            onClick = { viewModel.login(onSuccess = onLoggedIn) },
            enabled = !ui.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Anmelden") }
        if (ui.isLoading) CircularProgressIndicator()
        // This button has no loading check, so the user can switch to the server screen even while
        // a login is running.
        TextButton(onClick = onOpenServer) { Text("Anderen Server wählen") }
    }
}
