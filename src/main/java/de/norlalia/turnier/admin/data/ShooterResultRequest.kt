/*
 * Serializable request holding nullable per-disc integers, optional rings and a struck flag
 * defaulting to false.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class ShooterResultRequest(
    val discs: List<Int?>,
    val rings: Int? = null,
    val struck: Boolean = false,
)
