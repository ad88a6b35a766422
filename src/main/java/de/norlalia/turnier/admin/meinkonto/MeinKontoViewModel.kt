/*
 * Lets the signed-in user change their own password and reports the outcome through three flows.
 * changePassword starts a coroutine in viewModelScope that raises busy, runs the request through
 * safeApiCall, and then writes either the server's message or the failure's message. busy drops
 * once either branch has finished. success only ever moves from false to true here. dismissMessage
 * clears only the message.
 */
package de.norlalia.turnier.admin.meinkonto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.norlalia.turnier.admin.data.ChangePasswordRequest
import de.norlalia.turnier.admin.network.ApiService
import de.norlalia.turnier.admin.network.safeApiCall
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@HiltViewModel
class MeinKontoViewModel @Inject constructor(
    private val apiService: ApiService,
    private val json: Json,
) : ViewModel() {
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()
    /** True once the password was changed. */
    private val _success = MutableStateFlow(false)
    val success: StateFlow<Boolean> = _success.asStateFlow()

    /**
     * Clears only the text, so busy and success keep their values.
     */
    fun dismissMessage() { _message.value = null }

    fun changePassword(currentPassword: String, newPassword: String) {
        viewModelScope.launch {
            _busy.value = true
            safeApiCall(json) {
                apiService.changeOwnPassword(ChangePasswordRequest(currentPassword, newPassword))
            }.onSuccess { result ->
                _message.value = result.message
                // Nothing in this class resets success, so it stays true after a later failed
                // attempt.
                _success.value = true
            }.onFailure { _message.value = it.message }
            _busy.value = false
        }
    }
}
