/*
 * Forwards actions from the control screen to ApiService and exposes tournament state and
 * connection status straight from TournamentRepository. Round, display-mode and overlay changes go
 * through TournamentActionSupport.act, and each request carries the version of the currently held
 * state. Access-token calls run in viewModelScope through safeApiCall, and on success the server's
 * response replaces the whole token list. QR codes are fetched as raw bytes through FileFetcher
 * and decoded into bitmaps. All failures end up in the one shared message flow.
 */
package de.norlalia.turnier.admin.ui.steuerung

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import de.norlalia.turnier.admin.data.CreateAccessTokenRequest
import de.norlalia.turnier.admin.data.DisplayAccessTokenDto
import de.norlalia.turnier.admin.data.DisplayModeRequest
import de.norlalia.turnier.admin.data.OverlayRequest
import de.norlalia.turnier.admin.data.RestoreAccessTokenRequest
import de.norlalia.turnier.admin.data.RoundRequest
import de.norlalia.turnier.admin.data.UpdateAccessTokenValidityRequest
import de.norlalia.turnier.admin.data.VersionOnly
import de.norlalia.turnier.admin.network.ApiService
import de.norlalia.turnier.admin.network.FileFetcher
import de.norlalia.turnier.admin.network.TournamentActionSupport
import de.norlalia.turnier.admin.network.TournamentRepository
import de.norlalia.turnier.admin.network.safeApiCall

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/** ViewModel der Steuerung-Seite: Spielrunde (vor/zurück/springen), Bildschirmmodus (Ansicht
 *  und Intervall), Text-Overlay, Anzeige-Zugangscodes und der QR-Code zum Koppeln der
 *  Anzeige-App. Die Spielrunden-Aktionen senden die aktuelle Version des Turnierzustands mit. */
@HiltViewModel
class SteuerungViewModel @Inject constructor(
    private val apiService: ApiService,
    private val tournamentRepository: TournamentRepository,
    private val fileFetcher: FileFetcher,
    private val json: Json
) : ViewModel() {

    val state = tournamentRepository.state
    val connected = tournamentRepository.connected

    /**
     * One helper supplies message, busy and postMessage, so errors from round actions, token calls
     * and QR loading all share the same message flow.
     */
    private val actions = TournamentActionSupport(this, json, tournamentRepository)
    val message = actions.message
    val busy = actions.busy

    fun dismissMessage() = actions.dismissMessage()

    /**
     * Returns null while the repository holds no state yet, and requests then carry a null
     * version. It is called inside each act block, so the version is read when that block runs.
     */
    private fun currentVersion(): Long? = state.value?.version

    // --- Spielrunde ---
    fun nextRound() {
        actions.act { apiService.nextRound(VersionOnly(currentVersion())) }
    }

    fun previousRound() {
        actions.act { apiService.previousRound(VersionOnly(currentVersion())) }
    }

    fun goToRound(round: Int) {
        actions.act { apiService.goToRound(RoundRequest(currentVersion(), round)) }
    }

    // --- Bildschirmmodus ---
    fun setDisplayMode(mode: String) = actions.act { apiService.setDisplayMode(DisplayModeRequest(currentVersion(), mode)) }

    /**
     * Uses the same endpoint as setDisplayMode but passes only the interval by name and leaves out
     * the mode argument.
     */
    fun setDisplayInterval(seconds: Int) = actions.act {
        apiService.setDisplayMode(DisplayModeRequest(currentVersion(), intervalSeconds = seconds))
    }

    // --- Text-Overlay ---
    fun setOverlay(active: Boolean, text: String) = actions.act { apiService.setOverlay(OverlayRequest(currentVersion(), active, text)) }

    // --- Anzeige-Zugangscodes ---
    private val _accessTokens = MutableStateFlow<List<DisplayAccessTokenDto>>(emptyList())
    val accessTokens = _accessTokens.asStateFlow()

    /**
     * The list stays empty until this is called. On failure the previous list is kept and only a
     * message is posted.
     */
    fun loadAccessTokens() {
        viewModelScope.launch {
            safeApiCall(json) { apiService.listAccessTokens() }
                .onSuccess { _accessTokens.value = it }
                .onFailure { actions.postMessage(it.message) }
        }
    }

    fun createAccessToken(name: String, validFrom: String, validUntil: String) {
        viewModelScope.launch {
            safeApiCall(json) {
                // A blank name is sent as null. For example, "  " becomes null, while "Halle" is
                // sent unchanged.
                apiService.createAccessToken(CreateAccessTokenRequest(validFrom, validUntil, name.takeIf { it.isNotBlank() }))
            }
                .onSuccess { _accessTokens.value = it }
                .onFailure { actions.postMessage(it.message) }
        }
    }

    /**
     * Like the other token calls, it takes the list returned by the server as the new state and
     * does not patch the single entry locally.
     */
    fun updateAccessTokenValidity(id: String, validFrom: String, validUntil: String) {
        viewModelScope.launch {
            safeApiCall(json) { apiService.updateAccessTokenValidity(id, UpdateAccessTokenValidityRequest(validFrom, validUntil)) }
                .onSuccess { _accessTokens.value = it }
                .onFailure { actions.postMessage(it.message) }
        }
    }

    fun restoreAccessToken(id: String, name: String?, validFrom: String, validUntil: String) {
        viewModelScope.launch {
            safeApiCall(json) {
                // Both a null name and a blank name are sent as null.
                apiService.restoreAccessToken(RestoreAccessTokenRequest(id, name?.takeIf { it.isNotBlank() }, validFrom, validUntil))
            }
                .onSuccess { _accessTokens.value = it }
                .onFailure { actions.postMessage(it.message) }
        }
    }

    /**
     * After a delete, the server's remaining list replaces the local one.
     */
    fun deleteAccessToken(id: String) {
        viewModelScope.launch {
            safeApiCall(json) { apiService.deleteAccessToken(id) }
                .onSuccess { _accessTokens.value = it }
                .onFailure { actions.postMessage(it.message) }
        }
    }

    /** Holt eine Datei vom Server als Bytes. */
    suspend fun fetchFile(path: String): ByteArray = fileFetcher.fetchBytes(path)

    // --- QR-Code für die Anzeige-App-Kopplung ---
    /** Der Verbindungs-QR-Code der Anzeige-App als Bitmap; null, solange er nicht geladen ist. */
    private val _connectQrCode = MutableStateFlow<Bitmap?>(null)
    val connectQrCode = _connectQrCode.asStateFlow()

    /**
     * BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so a response that is
     * not an image leaves the flow at null without a message. When the fetch fails, the previous
     * bitmap stays in place.
     */
    fun loadConnectQrCode() {
        viewModelScope.launch {
            runCatching { fileFetcher.fetchBytes("/admin/qr.png?size=480") }
                .onSuccess { _connectQrCode.value = BitmapFactory.decodeByteArray(it, 0, it.size) }
                .onFailure { actions.postMessage(it.message) }
        }
    }

    /**
     * Resets the flow to null, which marks the code as not loaded again.
     */
    fun clearConnectQrCode() { _connectQrCode.value = null }

    /** Lädt den QR-Code eines Anzeige-Zugangscodes und übergibt ihn an `onResult`;
     *  bei einem Fehler wird die Meldung gesetzt und `null` übergeben. */
    fun loadAccessTokenQrCode(id: String, onResult: (Bitmap?) -> Unit) {
        // viewModelScope runs on the main dispatcher, so onResult is invoked there. It is called
        // exactly once, with either the decoded bitmap or null.
        viewModelScope.launch {
            runCatching { fileFetcher.fetchBytes("/admin/zugangscode-qr.png?id=$id&size=480") }
                .onSuccess { onResult(BitmapFactory.decodeByteArray(it, 0, it.size)) }
                .onFailure { actions.postMessage(it.message); onResult(null) }
        }
    }
}
