/*
 * Holds font, scale and mobile scale as Compose state, so chip and slider edits recompose the
 * form. It turns them back into a FontStyleRequest when the team-name section is saved.
 */
package de.norlalia.turnier.admin.design

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import de.norlalia.turnier.admin.data.FontStyleDto
import de.norlalia.turnier.admin.data.FontStyleRequest

/** Bearbeitbarer Entwurf einer FontStyleDto für das Formular. */
internal class FontStyleFieldState(dto: FontStyleDto) {
    var font by mutableStateOf(dto.font)
    var scale by mutableStateOf(dto.scale)
    var mobileScale by mutableStateOf(dto.mobileScale)

    fun toRequest() = FontStyleRequest(font = font, scale = scale, mobileScale = mobileScale)
}
