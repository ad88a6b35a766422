/*
 * Serializable request: source is required when decoding, while version and templateId may be
 * omitted and default to null.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class LayoutRequest(val version: Long? = null, val templateId: String? = null, val source: String)
