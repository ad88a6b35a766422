/*
 * Serializable reset request: keepNames must always be sent, while a missing version decodes as
 * null.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class ResetRequest(
    val version: Long? = null,
    val keepNames: Boolean,
)
