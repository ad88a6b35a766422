package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class AutoPlayRequest(val enabled: Boolean)
