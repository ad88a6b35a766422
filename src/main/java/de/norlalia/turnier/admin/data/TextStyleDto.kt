/*
 * Serializable text style; any field left out of decoded input takes its default value.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class TextStyleDto(
    val font: String = "sans",
    val color: String = "#ffffff",
    val scale: Int = 100,
    val mobileScale: Int = 100,
)
