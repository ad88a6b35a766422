/*
 * Reads the picked document fully into memory and passes it to the view model with its display
 * name. It uses "sound.mp3" when no cursor, name column, row or value exists, and uploads nothing
 * if no stream opens.
 */
package de.norlalia.turnier.admin.design

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

internal suspend fun uploadSelectedSound(context: Context, uri: Uri, viewModel: DesignViewModel) {
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
    val name = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
    } ?: "sound.mp3"
    if (bytes != null) viewModel.uploadSound(bytes, name)
}
