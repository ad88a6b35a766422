/*
 * Screen for entering the server address. The field starts from ServerViewModel.currentUrl, and
 * the button passes the typed text to the suspending save, which returns an error text or null. A
 * null result counts as success and calls onServerConfigured. Any other result is shown under the
 * field and puts the field into its error state.
 */
package de.norlalia.turnier.admin.ui.server

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import kotlinx.coroutines.launch

/** Ersteinrichtung: die Adresse des Turnierservers eingeben und speichern. */
@Composable
fun ServerScreen(onServerConfigured: () -> Unit, viewModel: ServerViewModel = hiltViewModel()) {
    val current by viewModel.currentUrl.collectAsState()
    // The field's state is keyed on current, so when the stored address arrives or changes, the
    // field resets to it and discards typed text; a null address starts it empty.
    var url by remember(current) { mutableStateOf(current.orEmpty()) }
    var error by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Turnierserver", style = MaterialTheme.typography.headlineSmall)
        // Any edit also clears the previous error, so the red state lasts only until the next
        // keystroke.
        OutlinedTextField(
            value = url,
            onValueChange = { url = it; error = null },
            label = { Text("Serveradresse") },
            placeholder = { Text("https://turnier.mein-verein.de") },
            singleLine = true,
            isError = error != null,
            modifier = Modifier.fillMaxWidth(),
        )
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(
            onClick = {
                scope.launch {
                    error = viewModel.save(url)
                    if (error == null) onServerConfigured()
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Weiter") }
    }
}
