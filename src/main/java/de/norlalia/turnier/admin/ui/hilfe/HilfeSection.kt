package de.norlalia.turnier.admin.ui.hilfe

/**
 * Pairs a heading with its body text; internal, so HilfeScreen.kt can build its section list from it.
 */
internal data class HilfeSection(val title: String, val text: String)
