/*
 * Serializable request body that carries one tournament name string, nothing else.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class TournamentNameRequest(
    val name: String
)
