/*
 * Serializable record pairing a feature with a permission level, both kept as plain strings.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class PermissionEntryDto(
    val feature: String,
    val level: String,
)
