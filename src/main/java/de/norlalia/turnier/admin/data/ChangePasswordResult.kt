/*
 * Serializable holder for a single message string, encoded and decoded through
 * kotlinx.serialization.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordResult(val message: String)
