package de.norlalia.turnier.admin.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Prüft, ob ein vom Nutzer eingegebener Text eine brauchbare Serveradresse ist.
 *
 * @return Erfolg mit der bereinigten Adresse (ohne Leerzeichen und ohne Schrägstrich
 *   am Ende, damit spätere Zusammenbauten von Pfaden nicht doppelte Schrägstriche
 *   ergeben), oder Fehler mit einem für den Nutzer verständlichen Hinweis.
 */
fun validateBaseUrl(input: String): Result<String> {
    val base = input.trim().trimEnd('/')
    // Die Prüfung übernimmt die Bibliothek selbst: Sie lehnt z. B. fehlendes http(s)
    // oder eine Adresse ohne halbwegs gültigen Rechnernamen ab.
    return if (base.toHttpUrlOrNull() != null) {
        // The trimmed text is returned, not the parsed URL, so no slash is added back.
        Result.success(base)
    } else {
        Result.failure(
            IllegalArgumentException(
                "Das ist keine gültige Adresse. Bitte mit http:// oder https:// " +
                    "beginnen, z. B. https://turnier.mein-verein.de"
            )
        )
    }
}
