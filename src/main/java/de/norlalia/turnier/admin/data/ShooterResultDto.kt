/*
 * Holds one shooter's result as a serializable value with per-disc scores that may be null,
 * optional ring totals and three flags.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

/**
 * Only number and name lack defaults, so serialized input that omits any other field still
 * decodes.
 */
@Serializable
data class ShooterResultDto(
    val number: Int,
    val name: String,
    val discs: List<Int?> = emptyList(),
    val rings: Int? = null,
    val totalRings: Int? = null,
    val struck: Boolean = false,
    val candidate: Boolean = false,
    val counted: Boolean = false,
)
