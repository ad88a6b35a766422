/*
 * Serializable request holding an access token's validity bounds as plain, unparsed strings.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateAccessTokenValidityRequest(val validFrom: String, val validUntil: String)
