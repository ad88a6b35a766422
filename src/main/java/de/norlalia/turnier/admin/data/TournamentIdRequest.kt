/*
 * Serializable request holding one required Long id, which decoding fails without.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class TournamentIdRequest(val id: Long)
