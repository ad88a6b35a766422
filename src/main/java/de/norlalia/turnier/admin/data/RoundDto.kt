/*
 * Serializable value pairing a round number with its list of pairs.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class RoundDto(
    val number: Int,
    val pairs: List<PairDto>,
)
