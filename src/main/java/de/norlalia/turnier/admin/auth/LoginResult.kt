/*
 * Outcomes of AuthRepository.login: one success carrying Permissions and five failures, three
 * without data and two carrying a username or message.
 */
package de.norlalia.turnier.admin.auth

import de.norlalia.turnier.admin.permissions.Permissions

sealed interface LoginResult {
    data class Success(val permissions: Permissions) : LoginResult
    data object WrongCredentials : LoginResult
    data object RateLimited : LoginResult
    data object NoServerConfigured : LoginResult
    data class NoAdminAccess(val username: String) : LoginResult
    data class NetworkError(val message: String) : LoginResult
}
