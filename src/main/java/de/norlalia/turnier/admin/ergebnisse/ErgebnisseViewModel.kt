/*
 * Backs the results screen by sharing the repository's tournament state and a message flow, with
 * every write sent through a single TournamentActionSupport. Saving one shooter's result, clearing
 * all results and generating demo scores each hand their server call to actions.act as a lambda.
 * Reading a file goes straight to fileFetcher instead.
 */
package de.norlalia.turnier.admin.ergebnisse

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.norlalia.turnier.admin.data.ShooterResultRequest
import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.network.ApiService
import de.norlalia.turnier.admin.network.FileFetcher
import de.norlalia.turnier.admin.network.TournamentActionSupport
import de.norlalia.turnier.admin.network.TournamentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

@HiltViewModel
class ErgebnisseViewModel @Inject constructor(
    private val apiService: ApiService,
    tournamentRepository: TournamentRepository,
    private val fileFetcher: FileFetcher,
    json: Json,
) : ViewModel() {
    val state: StateFlow<StateDto?> = tournamentRepository.state

    /**
     * The helper gets this view model, the Json instance and the repository, and the message flow
     * below is its own.
     */
    private val actions = TournamentActionSupport(this, json, tournamentRepository)
    val message: StateFlow<String?> = actions.message

    fun dismissMessage() = actions.dismissMessage()

    /**
     * The disc list, the nullable ring count and the struck flag go into the request unchanged.
     */
    fun save(team: Int, player: Int, discs: List<Int>, rings: Int?, struck: Boolean) = actions.act {
        apiService.saveShooterResult(team, player, ShooterResultRequest(discs, rings, struck))
    }

    fun clearResults() = actions.act { apiService.clearResults() }

    /** Admin tool: random demo scores for every player. */
    fun fillDemoResults() = actions.act { apiService.generateDemoResults() }

    /** Admin tool: demo scores only for one team's players. */
    fun fillDemoTeamResults(team: Int) = actions.act { apiService.generateDemoTeamResults(team) }

    /**
     * A suspend call outside actions, so the caller must run it in a coroutine, and its outcome
     * never reaches message.
     */
    suspend fun fetchFile(path: String): ByteArray = fileFetcher.fetchBytes(path)
}
