package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

/** Fehlerantwort des Servers; bei einem Versionskonflikt mit dem aktuellen Stand. */
@Serializable
data class ApiError(
    val message: String? = null,
    val conflict: Boolean = false,
    val state: StateDto? = null,
)
