/*
 * Serializable team record; none of its five fields has a default, so decoding needs all.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class TeamDto(val index: Int, val letter: String, val name: String, val color: String, val players: List<String>)
