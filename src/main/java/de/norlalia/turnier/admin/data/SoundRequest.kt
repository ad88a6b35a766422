/*
 * Serializable sound setting; version and customSoundId default to null when absent from input.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class SoundRequest(
    val version: Long? = null,
    val sound: String,
    val soundVolume: Int,
    val customSoundId: String? = null,
)
