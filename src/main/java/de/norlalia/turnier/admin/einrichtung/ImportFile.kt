package de.norlalia.turnier.admin.einrichtung

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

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

/** Der Anzeigename der Datei hinter [uri], oder null, wenn der Anbieter keinen nennt. */
fun queryDisplayName(uri: Uri, context: Context): String? =
    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
    }
