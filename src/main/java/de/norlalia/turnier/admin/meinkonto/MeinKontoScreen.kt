/*
 * Password-change form for the signed-in account. The two masked fields keep their text in local
 * Compose state, and the button hands both strings to MeinKontoViewModel.changePassword. The
 * screen only reads the view model's message, busy and success flows: busy disables the button,
 * message is shown under the fields, and success drives an effect that empties both fields. Every
 * edit in either field calls dismissMessage, so an earlier reply disappears as soon as the user
 * types again.
 */
package de.norlalia.turnier.admin.meinkonto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

@Composable
fun MeinKontoScreen(viewModel: MeinKontoViewModel = hiltViewModel()) {
    val message by viewModel.message.collectAsState()
    val busy by viewModel.busy.collectAsState()
    val success by viewModel.success.collectAsState()
    // The passwords are held with remember rather than in the view model, so the typed text exists
    // only while this screen is in the composition.
    var current by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    // success never goes back to false, so only the first successful change clears the fields.
    LaunchedEffect(success) {
        // The effect also runs on the first composition and on every change of success; this check
        // skips the false runs, so the fields are cleared only on a true value.
        if (success) {
            current = ""
            newPassword = ""
        }
    }

    // verticalScroll comes before padding, so the 16 dp padding scrolls together with the card.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Typing again hides the previous answer of the server.
                OutlinedTextField(
                    value = current,
                    onValueChange = {
                        current = it
                        viewModel.dismissMessage()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Aktuelles Passwort") },
                    visualTransformation = PasswordVisualTransformation(),
                )
                OutlinedTextField(
                    value = newPassword,
                    onValueChange = {
                        newPassword = it
                        viewModel.dismissMessage()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Neues Passwort") },
                    visualTransformation = PasswordVisualTransformation(),
                )
                // Both strings are sent as they are, including empty ones; busy is the only thing
                // that disables the button.
                Button(
                    onClick = { viewModel.changePassword(current, newPassword) },
                    enabled = !busy,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Passwort ändern")
                }
                // Nothing is shown while message is null; the same slot shows every text the view
                // model puts there, without telling success and error apart.
                message?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            }
        }
    }
}
