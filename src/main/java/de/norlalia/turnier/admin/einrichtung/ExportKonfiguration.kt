package de.norlalia.turnier.admin.einrichtung

import android.content.Context

import de.norlalia.turnier.admin.ui.common.downloadAndShare

/** Exportiert die aktuelle Turnierkonfiguration als `turnier.json` und öffnet das Teilen-Menü. */
suspend fun exportKonfiguration(context: Context, viewModel: EinrichtungViewModel) =
    downloadAndShare(
        context = context,
        fetchBytes = viewModel::fetchFile,
        path = "/export/konfiguration.json",
        fileName = "turnier.json",
        mimeType = "application/json",
    )
