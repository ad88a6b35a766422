/*
 * Serializable value bundling a layout check's name, mode string and lane count.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class LayoutCheckResult(val name: String, val mode: String, val laneCount: Int)
