/*
 * Sends accent color, appearance and sound settings to the server and keeps the list of uploaded
 * sound files. Settings saves run through actions.act and carry the version of the latest
 * tournament state from the repository. Sound file calls run through actions.run and safeApiCall:
 * each success replaces soundFiles with the list in the reply, and each failure posts the error
 * text to message. fetchFile passes straight to the FileFetcher.
 */
package de.norlalia.turnier.admin.design

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.norlalia.turnier.admin.data.AccentColorRequest
import de.norlalia.turnier.admin.data.AppearanceRequest
import de.norlalia.turnier.admin.data.FontStyleRequest
import de.norlalia.turnier.admin.data.SoundFileDto
import de.norlalia.turnier.admin.data.SoundRequest
import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.data.TextStyleRequest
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

@HiltViewModel
class DesignViewModel @Inject constructor(
    private val apiService: ApiService,
    private val tournamentRepository: TournamentRepository,
    private val fileFetcher: FileFetcher,
    private val json: Json,
) : ViewModel() {

    val state: StateFlow<StateDto?> = tournamentRepository.state
    /**
     * The helper gets this view model, json and the repository; message and busy below are its
     * flows, so every save and sound call reports through them.
     */
    private val actions = TournamentActionSupport(this, json, tournamentRepository)
    val message: StateFlow<String?> = actions.message
    val busy: StateFlow<Boolean> = actions.busy

    /**
     * Empty until loadSoundFiles, uploadSound or deleteSound succeeds, and the view model never
     * appends to it.
     */
    private val _soundFiles = MutableStateFlow<List<SoundFileDto>>(emptyList())
    val soundFiles: StateFlow<List<SoundFileDto>> = _soundFiles.asStateFlow()

    /**
     * Null while no state has loaded, so requests sent then carry a null version.
     */
    private fun currentVersion() = state.value?.version

    fun dismissMessage() = actions.dismissMessage()

    /**
     * currentVersion() runs inside the block, so the version is read when act runs the block, not
     * when saveAccentColor is called.
     */
    fun saveAccentColor(color: String) = actions.act { apiService.saveAccentColor(AccentColorRequest(currentVersion(), color)) }

    fun saveAppearance(
        tournamentName: TextStyleRequest,
        organizer: TextStyleRequest,
        location: TextStyleRequest,
        laneLabel: TextStyleRequest,
        playerName: TextStyleRequest,
        teamName: FontStyleRequest,
    ) = actions.act {
        apiService.saveAppearance(
            AppearanceRequest(
                currentVersion(),
                tournamentName,
                organizer,
                location,
                laneLabel,
                playerName,
                teamName,
            ),
        )
    }

    fun saveSound(sound: String, volume: Int, customSoundId: String?) =
        actions.act { apiService.saveSound(SoundRequest(currentVersion(), sound, volume, customSoundId)) }

    fun loadSoundFiles() = actions.run {
        // A failure posts the exception's message, which may be null.
        safeApiCall(json) { apiService.listSounds() }
            .onSuccess { _soundFiles.value = it }
            .onFailure { actions.postMessage(it.message) }
    }

    fun uploadSound(bytes: ByteArray, fileName: String) = actions.run {
        // The bytes are always labelled audio/mpeg, whatever extension fileName has.
        val body = bytes.toRequestBody("audio/mpeg".toMediaTypeOrNull())
        // The file goes in the multipart form field "datei" under the caller's fileName.
        val part = MultipartBody.Part.createFormData("datei", fileName, body)
        safeApiCall(json) { apiService.uploadSound(part) }
            .onSuccess { _soundFiles.value = it }
            .onFailure { actions.postMessage(it.message) }
    }

    fun deleteSound(id: String) = actions.run {
        // The reply to a delete is taken as the new whole list.
        safeApiCall(json) { apiService.deleteSound(id) }
            .onSuccess { _soundFiles.value = it }
            .onFailure { actions.postMessage(it.message) }
    }

    /** Loads the raw bytes of a server file by its path. */
    suspend fun fetchFile(path: String) = fileFetcher.fetchBytes(path)
}
