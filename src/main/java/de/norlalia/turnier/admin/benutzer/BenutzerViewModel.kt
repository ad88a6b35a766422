/*
 * Holds the user list for an admin screen and sends user create, permission, password and delete
 * requests through the API. Loading and each change run in viewModelScope. Changes go through
 * perform, which replaces the whole user list with the list the endpoint returns. A failed call
 * puts its message into message, where it stays until dismissMessage clears it. busy is true only
 * while a change runs, not during loadUsers.
 */
package de.norlalia.turnier.admin.benutzer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.norlalia.turnier.admin.data.AppUserDto
import de.norlalia.turnier.admin.data.CreateUserRequest
import de.norlalia.turnier.admin.data.UpdatePasswordRequest
import de.norlalia.turnier.admin.data.UpdatePermissionsRequest
import de.norlalia.turnier.admin.network.ApiService
import de.norlalia.turnier.admin.network.safeApiCall
import de.norlalia.turnier.admin.permissions.Feature
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@HiltViewModel
class BenutzerViewModel @Inject constructor(
    private val apiService: ApiService,
    private val json: Json,
) : ViewModel() {

    private val _users = MutableStateFlow<List<AppUserDto>>(emptyList())
    val users: StateFlow<List<AppUserDto>> = _users.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    fun dismissMessage() { _message.value = null }

    /**
     * Unlike the changes, this does not set busy, and a failed load leaves the previous list in
     * place.
     */
    fun loadUsers() {
        viewModelScope.launch {
            safeApiCall(json) { apiService.listUsers() }
                .onSuccess { _users.value = it }
                .onFailure { _message.value = it.message }
        }
    }

    fun createUser(
        username: String,
        password: String,
        matrix: Map<Feature, MatrixLevel>,
        anzeige: Boolean,
    ) {
        // NONE levels map to null in toEntry and are dropped. For example, READ for one feature
        // and NONE for all others sends exactly one entry.
        val entries = matrix.mapNotNull { (feature, level) -> level.toEntry(feature) }
        perform {
            apiService.createUser(
                CreateUserRequest(
                    username = username,
                    password = password,
                    permissions = entries,
                    istSpielstandAnzeige = anzeige,
                )
            )
        }
    }

    fun updatePermissions(
        username: String,
        matrix: Map<Feature, MatrixLevel>,
        anzeige: Boolean,
    ) {
        // An empty entries list is still sent, which is how all permissions are removed when every
        // level is NONE.
        val entries = matrix.mapNotNull { (feature, level) -> level.toEntry(feature) }
        perform {
            apiService.updateUserPermissions(
                username,
                UpdatePermissionsRequest(
                    permissions = entries,
                    anzeige = anzeige,
                )
            )
        }
    }

    fun resetPassword(username: String, newPassword: String) {
        perform { apiService.updateUserPassword(username, UpdatePasswordRequest(newPassword)) }
    }

    fun deleteUser(username: String) {
        perform { apiService.deleteUser(username) }
    }

    /**
     * Every block passed in returns the full user list after the change, so users is overwritten
     * rather than patched.
     */
    private fun perform(block: suspend () -> List<AppUserDto>) {
        viewModelScope.launch {
            _busy.value = true
            safeApiCall(json) { block() }
                .onSuccess { _users.value = it }
                .onFailure { _message.value = it.message }
            // Runs after either result branch, so busy goes back to false whether the call
            // succeeded or failed.
            _busy.value = false
        }
    }
}
