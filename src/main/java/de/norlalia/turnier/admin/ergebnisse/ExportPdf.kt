package de.norlalia.turnier.admin.ergebnisse

import android.content.Context

import de.norlalia.turnier.admin.ui.common.downloadAndShare

// Fetches the results PDF through the view model and shares it.
suspend fun exportPdf(context: Context, viewModel: ErgebnisseViewModel) {
    // The URL is a path only, so fetchFile must resolve it against the server base. The file name
    // sets what the share target receives.
    downloadAndShare(
        context = context,
        fetchBytes = viewModel::fetchFile,
        path = "/export/ergebnisse.pdf",
        fileName = "ergebnisse.pdf",
        mimeType = "application/pdf"
    )
}
