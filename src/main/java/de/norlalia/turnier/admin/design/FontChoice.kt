/*
 * Pairs each font's stored key with its German chip label; FontChips renders one chip per entry in
 * declaration order.
 */
package de.norlalia.turnier.admin.design

/** Wählbare Schriftarten; unbekannte Schlüssel fallen auf SANS zurück. */
enum class FontChoice(val key: String, val label: String) {
    SANS("sans", "Serifenlos"),
    SERIF("serif", "Serife"),
    ROUNDED("rounded", "Rundlich"),
    CONDENSED("condensed", "Schmal"),
    MONOSPACE("monospace", "Schreibmaschine");

    companion object {
        fun fromKey(key: String) = entries.firstOrNull { it.key == key } ?: SANS
    }
}
