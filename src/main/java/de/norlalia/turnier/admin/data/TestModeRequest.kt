/*
 * Serializable request carrying one required flag that enables or disables test mode.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class TestModeRequest(
    val enabled: Boolean,
)
