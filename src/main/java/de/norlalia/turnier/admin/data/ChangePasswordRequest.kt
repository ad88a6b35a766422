/*
 * Serializable pair of current and new password strings, encoded and decoded through
 * kotlinx.serialization.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(val currentPassword: String, val newPassword: String)
