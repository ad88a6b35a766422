/*
 * Each constant ties one permission to its main menu, an API key and a display label. The server
 * authority names are built from the constant name, so RUNDENSTEUERUNG yields
 * PERM_RUNDENSTEUERUNG_READ and PERM_RUNDENSTEUERUNG_WRITE. fromApiKey maps an API key back to its
 * constant.
 */
package de.norlalia.turnier.admin.permissions

/** Die relevanten Berechtigungen, aus denen die Menuesichtbarkeit abgeleitet wird. */
enum class Feature(
    val menu: Menu,
    /** Sprechender Schluessel fuer die API. */
    val apiKey: String,
    val label: String,
) {
    /**
     * Renaming a constant changes both of its authority strings, because they are built from name.
     */
    RUNDENSTEUERUNG(Menu.STEUERUNG, "rundensteuerung", "Rundensteuerung & Overlay"),
    ANZEIGE_VERBINDEN(Menu.STEUERUNG, "anzeige-verbinden", "Anzeigegerät verbinden"),
    QR_CODES(Menu.STEUERUNG, "qr-codes", "Zeitlich befristete QR-Codes"),

    MANNSCHAFTEN_SPIELPLAN(Menu.EINRICHTUNG, "mannschaften-spielplan", "Mannschaften & Spielplan"),
    BAHN_LAYOUT(Menu.EINRICHTUNG, "bahn-layout", "Bahn-Layout"),
    KOPFDATEN(Menu.EINRICHTUNG, "kopfdaten", "Kopfdaten"),
    TESTMODUS(Menu.EINRICHTUNG, "testmodus", "Testmodus & Demodaten"),
    KONFIGURATION(Menu.EINRICHTUNG, "konfiguration", "Konfiguration sichern/zurückholen"),
    TURNIERE(Menu.EINRICHTUNG, "turniere", "Turniere anlegen/löschen"),

    DESIGN_ANZEIGE(Menu.DESIGN, "design-anzeige", "Design & Anzeige-Gestaltung"),
    SOUND(Menu.DESIGN, "sound", "Sound-Uploads"),

    ERGEBNISSE(Menu.ERGEBNISSE, "ergebnisse", "Ergebnisse erfassen");

    /** Lese-Berechtigung am Server – darf ansehen. */
    val readAuthority get() = "PERM_${name}_READ"

    /** Schreib-Berechtigung am Server – darf bearbeiten. */
    val writeAuthority get() = "PERM_${name}_WRITE"

    companion object {
        /**
         * Searches in declaration order and returns null for an unknown key.
         */
        fun fromApiKey(key: String): Feature? = entries.firstOrNull { it.apiKey == key }
    }
}
