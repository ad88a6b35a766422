package de.norlalia.turnier.admin.ui.hilfe

/**
 * Pairs a heading with its body text; private, so only this file uses it.
 */
internal data class HilfeSection(val title: String, val text: String)
