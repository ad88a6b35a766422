/*
 * Serializable record of a string id and name with a Long sizeBytes value.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class SoundFileDto(val id: String, val name: String, val sizeBytes: Long)
