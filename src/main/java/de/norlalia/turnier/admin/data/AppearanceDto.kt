package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

/** Gestaltung der Anzeige: Textstile, Signalton und eigene Tondatei. */
@Serializable
data class AppearanceDto(
    val tournamentName: TextStyleDto = TextStyleDto(),
    val organizer: TextStyleDto = TextStyleDto(),
    val location: TextStyleDto = TextStyleDto(),
    val laneLabel: TextStyleDto = TextStyleDto(),
    val playerName: TextStyleDto = TextStyleDto(),
    val teamName: FontStyleDto = FontStyleDto(),
    val sound: String = "none",
    val soundVolume: Int = 70,
    val customSoundId: String? = null,
)
