/*
 * Serializable request whose version, mode and interval may each be omitted, decoding to null.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class DisplayModeRequest(
    val version: Long? = null,
    val mode: String? = null,
    val intervalSeconds: Int? = null,
)
