/*
 * Serializable team result record: index, letter, name and color are required, while totals, place
 * and shooters default to zero or empty.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class TeamResultsDto(
    val teamIndex: Int,
    val letter: String,
    val name: String,
    val color: String,
    val total: Int = 0,
    val tens: Int = 0,
    val scoredCount: Int = 0,
    val place: Int = 0,
    val shooters: List<ShooterResultDto> = emptyList(),
)
