package de.norlalia.turnier.admin.design

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import de.norlalia.turnier.admin.data.TextStyleDto
import de.norlalia.turnier.admin.data.TextStyleRequest

/**
 * Mutable Editor-State für einen [TextStyleDto] — hält die Eigenschaften
 * font, color, scale und mobileScale als eigenständige Compose-State-Variablen,
 * initialisiert mit den Werten des übergebenen [TextStyleDto].
 *
 * @property font aktuelle Schriftart-Selektion.
 * @property color aktuelle Farbe.
 * @property scale Desktop-Schriftgröße.
 * @property mobileScale Mobile-Schriftgröße.
 */
internal class TextStyleFieldState(dto: TextStyleDto) {
    /**
     * Values are read from the DTO once, when the state is created, so edits live only here. Each
     * field is its own state, so a change recomposes only what reads that field.
     */
    var font: String by mutableStateOf(dto.font)
    var color: String by mutableStateOf(dto.color)
    var scale: Int by mutableStateOf(dto.scale)
    var mobileScale: Int by mutableStateOf(dto.mobileScale)

    /** Überführt den Editor-State in eine [TextStyleRequest]. */
    fun toRequest() = TextStyleRequest(
        font = font,
        color = color,
        scale = scale,
        mobileScale = mobileScale
    )
}
