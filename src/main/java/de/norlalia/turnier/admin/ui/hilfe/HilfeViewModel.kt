/*
 * Passes the injected SessionStore's base URL flow on to the UI through a Hilt view model.
 */
package de.norlalia.turnier.admin.ui.hilfe

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.norlalia.turnier.admin.network.SessionStore
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class HilfeViewModel @Inject constructor(
    sessionStore: SessionStore
) : ViewModel() {
    /**
     * Same flow object as the store's, so collectors see each change the store publishes.
     */
    val baseUrl: StateFlow<String?> = sessionStore.baseUrl
}
