/*
 * Switches the active tournament in two steps. It first asks the server through ApiService,
 * wrapped by safeApiCall. Only if that succeeds does it update TournamentRepository, so a failed
 * call leaves local state as it was and reports nothing to the caller.
 */
package de.norlalia.turnier.admin.ui.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.norlalia.turnier.admin.data.TournamentIdRequest
import de.norlalia.turnier.admin.network.ApiService
import de.norlalia.turnier.admin.network.TournamentRepository
import de.norlalia.turnier.admin.network.safeApiCall
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * ViewModel für Turnier-Umschalten.
 */
@HiltViewModel
class TournamentConnectionViewModel @Inject constructor(
    val tournamentRepository: TournamentRepository,
    private val apiService: ApiService,
    private val json: Json,
) : ViewModel() {

    fun switchTournament(id: Long) {
        viewModelScope.launch {
            val result = safeApiCall(json) { apiService.switchTournament(TournamentIdRequest(id)) }
            if (result.isSuccess) {
                // Runs only after the server has confirmed the switch, so the local selection
                // never points to a tournament the server rejected.
                tournamentRepository.switchTo(id)
            }
            // Bei Fehlschlag keine Fehlermeldung hier.
        }
    }
}
