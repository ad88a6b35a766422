package de.norlalia.turnier.admin.einrichtung

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

/** Liest die gewählte Datei und legt sie zusammen mit ihrem Namen in [pendingImport] ab. */
fun importFile(
    context: Context,
    uri: Uri,
    pendingImport: MutableState<Pair<ByteArray, String>?>,
) {
    // If the provider returns no stream, nothing is stored and any earlier pending import stays
    // unchanged.
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
    // Falls back to a fixed name when the display name is unavailable.
    val name = queryDisplayName(uri, context) ?: "konfiguration.json"
    pendingImport.value = bytes to name
}
