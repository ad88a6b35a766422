/*
 * Lets the server screen show the stored base URL and save a new one. Input goes through
 * validateBaseUrl, and only a successful result reaches the session store.
 */
package de.norlalia.turnier.admin.ui.server

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.norlalia.turnier.admin.network.SessionStore
import de.norlalia.turnier.admin.network.validateBaseUrl
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ServerViewModel @Inject constructor(
    private val sessionStore: SessionStore,
) : ViewModel() {

    /**
     * Exposes the store's own flow, so a saved URL shows up here without extra wiring.
     */
    val currentUrl: StateFlow<String?> = sessionStore.baseUrl

    /** Returns an error message, or null on success. */
    suspend fun save(url: String): String? {
        // The validated value, not the raw input, is what gets stored.
        val normalized = validateBaseUrl(url)
        normalized.onSuccess { sessionStore.setBaseUrl(it) }
        return normalized.exceptionOrNull()?.message
    }
}
