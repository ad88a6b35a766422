package de.norlalia.turnier.admin.permissions

/**
 * Berechtigungen der aktuellen Sitzung und die daraus abgeleitete Menue-Sichtbarkeit.
 */
class Permissions(
    val username: String = "",
    authorities: Collection<String> = emptySet(),
    val serverVersion: String = "",
    val serverBuildTime: String = "",
) {
    /**
     * Copied into a set so the many membership checks below are simple lookups.
     */
    private val authorities: Set<String> = authorities.toSet()

    fun isStaticAdmin() = ROLE_ADMIN in authorities
    fun isStaticDisplay() = ROLE_DISPLAY in authorities
    /**
     * PERM_ANY_READ grants admin access without the static admin role.
     */
    fun hasAdminAccess() = isStaticAdmin() || "PERM_ANY_READ" in authorities
    /**
     * Anyone with neither static role counts as dynamic, including EMPTY.
     */
    fun isDynamicUser() = !isStaticAdmin() && !isStaticDisplay()

    /**
     * Darf das [feature] ansehen (Lese-Zugriff)? Der Admin sieht alles,
     * sonst genuegt die Lese- oder Schreib-Berechtigung.
     */
    fun canView(feature: Feature): Boolean =
        isStaticAdmin() || feature.readAuthority in authorities || feature.writeAuthority in authorities

    /** Darf das [feature] bearbeiten (Schreib-Zugriff)? Nur Admin oder WRITE-Berechtigung. */
    fun canEdit(feature: Feature): Boolean = isStaticAdmin() || feature.writeAuthority in authorities

    /** Wird das Hauptmenue angezeigt (mindestens eine sichtbare Funktion darin)? */
    fun canAccess(menu: Menu): Boolean = when (menu) {
        Menu.STEUERUNG -> isStaticAdmin() || canView(Feature.RUNDENSTEUERUNG) ||
            canView(Feature.ANZEIGE_VERBINDEN) || canView(Feature.QR_CODES)
        Menu.EINRICHTUNG -> isStaticAdmin() || canView(Feature.MANNSCHAFTEN_SPIELPLAN) ||
            canView(Feature.BAHN_LAYOUT) || canView(Feature.KOPFDATEN) || canView(Feature.TESTMODUS) ||
            canView(Feature.KONFIGURATION) || canView(Feature.TURNIERE)
        // SPIELPLAN has no feature of its own and shares MANNSCHAFTEN_SPIELPLAN with EINRICHTUNG.
        Menu.SPIELPLAN -> isStaticAdmin() || canView(Feature.MANNSCHAFTEN_SPIELPLAN)
        Menu.DESIGN -> isStaticAdmin() || canView(Feature.DESIGN_ANZEIGE) || canView(Feature.SOUND)
        Menu.ERGEBNISSE -> isStaticAdmin() || canView(Feature.ERGEBNISSE)
    }

    /** Benutzerverwaltung ist rein administrativ. */
    fun canAccessBenutzerverwaltung() = isStaticAdmin()

    /** Erstziel nach dem Anmelden (null, wenn kein Menue erlaubt ist). */
    fun firstAllowedDestination(): Menu? = when {
        // The order sets the priority. SPIELPLAN is never chosen here, so a user with only
        // MANNSCHAFTEN_SPIELPLAN lands on EINRICHTUNG.
        canAccess(Menu.STEUERUNG) -> Menu.STEUERUNG
        canAccess(Menu.EINRICHTUNG) -> Menu.EINRICHTUNG
        canAccess(Menu.DESIGN) -> Menu.DESIGN
        canAccess(Menu.ERGEBNISSE) -> Menu.ERGEBNISSE
        else -> null
    }

    companion object {
        /**
         * No authorities: every check is false and firstAllowedDestination returns null.
         */
        val EMPTY = Permissions()
    }
}
