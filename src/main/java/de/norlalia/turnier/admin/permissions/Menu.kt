package de.norlalia.turnier.admin.permissions

/** Die Hauptmenues. */
enum class Menu { STEUERUNG, EINRICHTUNG, SPIELPLAN, DESIGN, ERGEBNISSE }
