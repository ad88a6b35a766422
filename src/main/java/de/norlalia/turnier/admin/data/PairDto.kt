package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

/** Eine Paarung einer Runde: die Bahnen, auf denen sie schießt. */
@Serializable
data class PairDto(val lanes: List<LaneDto> = emptyList())
