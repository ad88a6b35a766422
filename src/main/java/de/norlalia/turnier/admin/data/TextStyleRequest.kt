/*
 * Serializable style input: font, color and scale are required, while mobileScale may be omitted.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class TextStyleRequest(
    val font: String,
    val color: String,
    val scale: Int,
    val mobileScale: Int? = null,
)
