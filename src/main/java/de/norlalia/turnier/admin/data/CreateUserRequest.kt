package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateUserRequest(
    val username: String,
    val password: String,
    val permissions: List<PermissionEntryDto>,
    val istSpielstandAnzeige: Boolean,
)
