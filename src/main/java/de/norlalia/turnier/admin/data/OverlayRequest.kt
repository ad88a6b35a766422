package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class OverlayRequest(val version: Long? = null, val active: Boolean, val text: String)
