package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class AppearanceRequest(
    val version: Long? = null,
    val tournamentName: TextStyleRequest,
    val organizer: TextStyleRequest,
    val location: TextStyleRequest,
    val laneLabel: TextStyleRequest,
    val playerName: TextStyleRequest,
    val teamName: FontStyleRequest,
)
