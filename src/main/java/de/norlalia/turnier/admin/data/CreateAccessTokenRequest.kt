/*
 * Serializable request whose validFrom and validUntil stay unparsed strings; name has a default,
 * so input may omit it and it decodes as null.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateAccessTokenRequest(
    val validFrom: String,
    val validUntil: String,
    val name: String? = null,
)
