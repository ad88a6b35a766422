package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class AccentColorRequest(val version: Long? = null, val color: String)
