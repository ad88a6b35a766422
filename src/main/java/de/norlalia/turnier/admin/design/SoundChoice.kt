/*
 * Pairs each signal-tone key with its button label. SignaltonCard compares the selected key with
 * CUSTOM.key to decide whether the file list and upload button appear.
 */
package de.norlalia.turnier.admin.design

/** Wählbare Signaltöne; unbekannte Schlüssel fallen auf NONE zurück. */
enum class SoundChoice(val key: String, val label: String) {
    NONE("none", "Kein Ton"),
    DOUBLE_BEEP("double-beep", "Doppelton"),
    SINGLE_BEEP("single-beep", "Einzelton"),
    RISING_CHIME("rising-chime", "Aufsteigend"),
    FANFARE("fanfare", "Fanfare"),
    CUSTOM("custom", "Eigene Datei (MP3)"),
    ;

    companion object {
        fun fromKey(key: String) = entries.firstOrNull { it.key == key } ?: NONE
    }
}
