package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class HeaderRequest(
    val version: Long? = null,
    val name: String,
    val organizer: String,
    val location: String,
    val date: String,
)
