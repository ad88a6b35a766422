package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

@Serializable
data class FontStyleRequest(val font: String, val scale: Int, val mobileScale: Int)
