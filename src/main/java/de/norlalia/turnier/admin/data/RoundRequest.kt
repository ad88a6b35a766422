/*
 * Serializable request naming a round; version may be omitted from input and then stays null.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class RoundRequest(
    val version: Long? = null,
    val round: Int,
)
