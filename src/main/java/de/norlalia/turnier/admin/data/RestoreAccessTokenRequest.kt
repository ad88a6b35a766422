/*
 * Serializable access-token restore request: name may be absent, and the validity bounds remain
 * unparsed strings.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class RestoreAccessTokenRequest(
    val id: String,
    val name: String? = null,
    val validFrom: String,
    val validUntil: String,
)
