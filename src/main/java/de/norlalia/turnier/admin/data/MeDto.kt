/*
 * Serializable record pairing a username and its authority strings with the server's version and
 * build time.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class MeDto(
    val username: String,
    val authorities: List<String>,
    val serverVersion: String,
    val serverBuildTime: String,
)
