package de.norlalia.turnier.admin.ui

import de.norlalia.turnier.admin.permissions.Permissions

/** Der ermittelte Einstiegszustand der App. */
sealed interface AppState {
    /** Wird angezeigt, solange Server-URL und gespeicherte Sitzung geprüft werden. */
    data object Loading : AppState

    /** Noch kein Server bekannt — Ersteinrichtung. */
    data object NeedsServer : AppState

    /**
     * Server bekannt, aber keine gültige Sitzung — Login.
     * [message], falls gesetzt, beschreibt was passiert ist (z. B. abgelaufene Sitzung).
     */
    data class NeedsLogin(val message: String? = null) : AppState

    /** Angemeldet mit den effektiven Rechten — Hauptbereich. */
    data class LoggedIn(val permissions: Permissions) : AppState
}
