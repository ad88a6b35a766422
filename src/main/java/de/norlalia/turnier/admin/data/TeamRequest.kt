/*
 * Serializable team data with a required name and players, and optional version and color.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class TeamRequest(
    val version: Long? = null,
    val name: String,
    val players: List<String>,
    val color: String? = null,
)
