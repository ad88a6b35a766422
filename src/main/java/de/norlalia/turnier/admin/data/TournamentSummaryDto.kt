/*
 * Serializable tournament summary; decoding input without eventDate falls back to its default.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class TournamentSummaryDto(
    val id: Long,
    val name: String,
    val eventDate: String = ""
)
