/*
 * Serializable request body that carries only the new password as a plain string.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePasswordRequest(val password: String)
