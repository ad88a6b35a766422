/*
 * Sends tournament setup edits from the setup screens to the server through ApiService and exposes
 * the shared tournament state, a status message, a busy flag and the latest layout check result as
 * StateFlows. Plain edits pass through TournamentActionSupport.act, and most of them carry the
 * version of the currently held state. Calls whose result must be handled here (layout checks,
 * imports, creating and deleting tournaments) run inside actions.run with safeApiCall and either
 * update local or repository state or post the error message. TournamentRepository owns the state;
 * this class only reads it and asks the repository to switch or apply.
 */
package de.norlalia.turnier.admin.einrichtung

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.norlalia.turnier.admin.data.AutoPlayRequest
import de.norlalia.turnier.admin.data.HeaderRequest
import de.norlalia.turnier.admin.data.LayoutCheckRequest
import de.norlalia.turnier.admin.data.LayoutCheckResult
import de.norlalia.turnier.admin.data.LayoutRequest
import de.norlalia.turnier.admin.data.MoveTeamRequest
import de.norlalia.turnier.admin.data.ResetRequest
import de.norlalia.turnier.admin.data.SetupRequest
import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.data.TeamRequest
import de.norlalia.turnier.admin.data.TestModeRequest
import de.norlalia.turnier.admin.data.TournamentNameRequest
import de.norlalia.turnier.admin.data.VersionOnly
import de.norlalia.turnier.admin.network.ApiService
import de.norlalia.turnier.admin.network.FileFetcher
import de.norlalia.turnier.admin.network.TournamentActionSupport
import de.norlalia.turnier.admin.network.TournamentRepository
import de.norlalia.turnier.admin.network.safeApiCall
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Setup screens (header, layout, teams, schedules). */
@HiltViewModel
class EinrichtungViewModel @Inject constructor(
    private val apiService: ApiService,
    private val tournamentRepository: TournamentRepository,
    private val fileFetcher: FileFetcher,
    private val json: Json,
) : ViewModel() {

    val state: StateFlow<StateDto?> = tournamentRepository.state
    /**
     * The message and busy flows exposed below are taken from this helper rather than from the
     * repository.
     */
    private val actions = TournamentActionSupport(this, json, tournamentRepository)
    val message: StateFlow<String?> = actions.message
    val busy: StateFlow<Boolean> = actions.busy

    /** Result of the most recent successful layout check. */
    private val _layoutCheckResult = MutableStateFlow<LayoutCheckResult?>(null)
    /**
     * This is a read-only view: only checkLayout sets a value, and clearLayoutCheckResult resets
     * it to null.
     */
    val layoutCheckResult: StateFlow<LayoutCheckResult?> = _layoutCheckResult.asStateFlow()

    /**
     * This is null until the repository holds a state, and that null is then sent as the version
     * in the requests below; once a state with version 7 is held, saveSetup(8) sends
     * SetupRequest(7, 8).
     */
    private fun currentVersion(): Long? = state.value?.version

    fun dismissMessage() = actions.dismissMessage()
    fun clearLayoutCheckResult() { _layoutCheckResult.value = null }

    fun saveHeader(name: String, organizer: String, location: String, date: String) =
        actions.act { apiService.saveHeader(HeaderRequest(currentVersion(), name, organizer, location, date)) }

    fun saveLayout(templateId: String?, source: String) =
        actions.act { apiService.saveLayout(LayoutRequest(currentVersion(), templateId, source)) }

    /**
     * Layout validation.
     * On failure the message is shown and [layoutCheckResult] keeps its previous value.
     */
    fun checkLayout(source: String) {
        // Unlike act, the result is handled here: a successful check replaces the stored result,
        // while a failure only posts the message, so an earlier result stays visible.
        actions.run {
            safeApiCall(json) { apiService.checkLayout(LayoutCheckRequest(source)) }
                .onSuccess { _layoutCheckResult.value = it }
                .onFailure { actions.postMessage(it.message) }
        }
    }

    fun saveSetup(teamCount: Int) =
        actions.act { apiService.saveSetup(SetupRequest(currentVersion(), teamCount)) }

    fun saveTeam(index: Int, name: String, players: List<String>, color: String?) = actions.act {
        apiService.saveTeam(index, TeamRequest(currentVersion(), name, players, color))
    }

    fun moveTeam(from: Int, to: Int) =
        actions.act { apiService.moveTeam(MoveTeamRequest(currentVersion(), from, to)) }

    fun generateSchedule() =
        actions.act { apiService.generateSchedule(VersionOnly(currentVersion())) }

    fun reset(keepNames: Boolean) =
        actions.act { apiService.reset(ResetRequest(currentVersion(), keepNames)) }

    /**
     * This call and the two below send no version, so they are not tied to the state currently
     * held.
     */
    fun setTestMode(enabled: Boolean) =
        actions.act { apiService.setTestMode(TestModeRequest(enabled)) }

    fun generateDemoData() =
        actions.act { apiService.generateDemoData() }

    fun setAutoPlay(enabled: Boolean) =
        actions.act { apiService.setAutoPlay(AutoPlayRequest(enabled)) }

    /**
     * Uploads a configuration JSON file. On success the tournament
     * switches to the imported one and the full state is applied.
     */
    fun importConfiguration(bytes: ByteArray, fileName: String, mode: String) {
        actions.run {
            // The file goes out as a multipart form part named "datei" with the JSON media type
            // and the caller's file name.
            val filePart = MultipartBody.Part.createFormData(
                name = "datei",
                filename = fileName,
                body = bytes.toRequestBody("application/json".toMediaTypeOrNull()),
            )
            safeApiCall(json) { apiService.importConfiguration(filePart, mode) }
                .onSuccess { imported ->
                    tournamentRepository.switchTo(imported.tournamentId)
                    // The tournament id is switched first and the returned state is applied
                    // afterwards, and then a confirmation naming the file is posted; on failure
                    // only the message is posted and the repository is left as it was.
                    tournamentRepository.apply(imported)
                    actions.postMessage("Konfiguration aus \"$fileName\" wurde übernommen.")
                }
                .onFailure { actions.postMessage(it.message) }
        }
    }

    /**
     * Creates a new tournament (REST). On success switches to it and applies
     * the returned state.
     */
    fun createTournament(name: String) {
        actions.run {
            safeApiCall(json) { apiService.createTournament(TournamentNameRequest(name)) }
                .onSuccess { created ->
                    tournamentRepository.switchTo(created.tournamentId)
                    tournamentRepository.apply(created)
                }
                .onFailure { actions.postMessage(it.message) }
        }
    }

    /**
     * Deletes the active tournament (REST). On success the server returns the remaining
     * tournaments; switches to the first one, if any.
     */
    fun deleteCurrentTournament() {
        // Without a loaded state there is no id to delete, so the method returns before any
        // request is made.
        val id = state.value?.tournamentId ?: return
        actions.run {
            // If the server returns an empty list, no switch happens and no message is posted.
            safeApiCall(json) { apiService.deleteTournament(id) }
                .onSuccess { remaining -> remaining.firstOrNull()?.let { tournamentRepository.switchTo(it.id) } }
                .onFailure { actions.postMessage(it.message) }
        }
    }

    /** Loads the bytes of a file from the given path. */
    suspend fun fetchFile(path: String): ByteArray = fileFetcher.fetchBytes(path)
}
