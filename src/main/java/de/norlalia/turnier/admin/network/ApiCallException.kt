package de.norlalia.turnier.admin.network

import de.norlalia.turnier.admin.data.StateDto

/**
 * Kapselt Fehler eines API-Aufrufs als Ausnahme, sodass safeApiCall den Grund
 * in Result.failure tragen kann. message ist für nutzerfreundliche
 * Fehlermeldungen gedacht.
 */
class ApiCallException(
    message: String,
    val conflict: Boolean,
    val state: StateDto?
) : Exception(message)
