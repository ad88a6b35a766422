/*
 * Serializable request carrying from and to integers; version may be left out when decoding and
 * then defaults to null.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class MoveTeamRequest(
    val version: Long? = null,
    val from: Int,
    val to: Int,
)
