package de.norlalia.turnier.admin.benutzer

import de.norlalia.turnier.admin.data.AppUserDto
import de.norlalia.turnier.admin.data.PermissionEntryDto
import de.norlalia.turnier.admin.permissions.Feature

/** Abbildung der UI-Stufe auf einen einzelnen Backend-Eintrag (bzw. keinen). */
fun MatrixLevel.toEntry(feature: Feature): PermissionEntryDto? = when (this) {
    MatrixLevel.NONE -> null
    MatrixLevel.READ -> PermissionEntryDto(feature = feature.apiKey, level = "read")
    MatrixLevel.WRITE -> PermissionEntryDto(feature = feature.apiKey, level = "write")
}

/**
 * Leitet aus der Backend-Sicht eines Users die Rollen-Matrix ab (fehlende Features = KEIN Zugriff).
 * Unbekannte Backend-Features werden ignoriert.
 */
fun matrixFrom(user: AppUserDto): Map<Feature, MatrixLevel> {
    // Any level other than "write" counts as READ. Entries whose feature key is unknown are
    // dropped, and for a repeated feature the last entry wins.
    val gesetzt = user.permissions
        .mapNotNull { eintrag ->
            Feature.fromApiKey(eintrag.feature)?.let { feature ->
                feature to if (eintrag.level == "write") MatrixLevel.WRITE else MatrixLevel.READ
            }
        }
        .toMap()
    // The result always holds every Feature, e.g. a user with one "read" entry gets READ there and
    // NONE everywhere else.
    return Feature.entries.associateWith { feature -> gesetzt[feature] ?: MatrixLevel.NONE }
}
