/*
 * Serializable request carrying a team count; version may be omitted from input and then stays
 * null.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class SetupRequest(
    val version: Long? = null,
    val teamCount: Int,
)
