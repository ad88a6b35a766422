package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

/** Ein Konto mit seinen Rechten, wie die Kontoverwaltung es liefert. */
@Serializable
data class AppUserDto(
    val username: String,
    val permissions: List<PermissionEntryDto> = emptyList(),
    val istSpielstandAnzeige: Boolean = false,
)
