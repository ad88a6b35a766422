/*
 * Serializable font style; omitted fields decode as font "sans" with both scales 100.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class FontStyleDto(
    val font: String = "sans",
    val scale: Int = 100,
    val mobileScale: Int = 100,
)
