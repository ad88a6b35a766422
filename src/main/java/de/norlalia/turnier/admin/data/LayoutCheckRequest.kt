package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class LayoutCheckRequest(val source: String)
