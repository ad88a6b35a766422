package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

/** Hilfstyp: Enthält nur das optionale `version`-Feld. */
@Serializable
data class VersionOnly(val version: Long? = null)
