/*
 * Route names kept in one place. All values are lowercase and distinct, so no two destinations
 * share a key.
 */
package de.norlalia.turnier.admin.ui.navigation

object Routes {
    const val SPIELPLAN = "spielplan"
    const val STEUERUNG = "steuerung"
    const val ERGEBNISSE = "ergebnisse"
    const val DESIGN = "design"
    const val BENUTZER = "benutzer"
    const val EINRICHTUNG = "einrichtung"
    const val MEIN_KONTO = "meinkonto"
    const val HILFE = "hilfe"
}
