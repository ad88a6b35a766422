package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

/** Eine Bahn einer Paarung; eine freie Bahn hat keinen Schützen. */
@Serializable
data class LaneDto(
    val lane: Int,
    val free: Boolean = false,
    val playerName: String = "",
    val teamName: String = "",
)
