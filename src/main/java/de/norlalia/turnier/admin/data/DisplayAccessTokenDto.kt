package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

/** Ein zeitlich befristeter Zugangscode; die id ist der kurze, ausdruckbare Code. */
@Serializable
data class DisplayAccessTokenDto(
    val id: String,
    val name: String? = null,
    val validFrom: String,
    val validUntil: String,
)
