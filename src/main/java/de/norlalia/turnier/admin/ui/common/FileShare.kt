package de.norlalia.turnier.admin.ui.common

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/**
 * Lädt die Bytes über [fetchBytes], legt sie als Datei im Cache-Verzeichnis ab
 * und öffnet sie über einen Auswahl-Dialog mit einer passenden App.
 * Bei einem Fehler wird eine Toast-Meldung angezeigt.
 */
suspend fun downloadAndShare(
    context: Context,
    fetchBytes: suspend (String) -> ByteArray,
    path: String,
    fileName: String,
    mimeType: String
) {
    // Any failure while loading, writing or launching, including no app that can open the type,
    // ends in a toast instead of a crash; a cancelled caller is no failure and is passed on.
    try {
        val bytes = fetchBytes(path)
        // A file with the same name is overwritten, so repeated downloads reuse one cache entry.
        val file = File(context.cacheDir, fileName)
        file.writeBytes(bytes)
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            // Without this flag the chosen app cannot read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, fileName))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Falls back to a fixed text when the exception carries no message.
        Toast.makeText(context, e.message ?: "Datei konnte nicht geladen werden.", Toast.LENGTH_LONG).show()
    }
}
