package de.norlalia.turnier.admin.network

/**
 * CSRF-Token des Servers: Sein Wert wird in der Kopfzeile mit dem Namen
 * headerName gesendet.
 */
data class CsrfToken(
    val headerName: String,
    val value: String
)
