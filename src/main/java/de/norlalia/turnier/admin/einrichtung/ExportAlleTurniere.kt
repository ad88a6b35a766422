package de.norlalia.turnier.admin.einrichtung

import android.content.Context

import de.norlalia.turnier.admin.ui.common.downloadAndShare

/** Lädt alle Turniere als `alle-turniere.json` vom Server und öffnet das Teilen-Menü. */
suspend fun exportAlleTurniere(context: Context, viewModel: EinrichtungViewModel) =
    downloadAndShare(
        context = context,
        fetchBytes = viewModel::fetchFile,
        path = "/export/alle-turniere.json",
        fileName = "alle-turniere.json",
        mimeType = "application/json",
    )
