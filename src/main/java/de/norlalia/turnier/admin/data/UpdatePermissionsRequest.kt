/*
 * Serializable request body that pairs a list of permission entries with an anzeige flag.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePermissionsRequest(
    val permissions: List<PermissionEntryDto>,
    val anzeige: Boolean,
)
