package de.norlalia.turnier.admin.einrichtung

/** Eine vordefinierte Bahn-Vorlage. */
data class LayoutTemplate(
    val id: String,
    val name: String,
    val source: String,
)
