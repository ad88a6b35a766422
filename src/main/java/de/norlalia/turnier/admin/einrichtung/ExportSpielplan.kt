package de.norlalia.turnier.admin.einrichtung

import android.content.Context

import de.norlalia.turnier.admin.ui.common.downloadAndShare

/** Lädt den Spielplan-PDF vom Server und öffnet das Teilen-Menü. */
suspend fun exportSpielplan(context: Context, viewModel: EinrichtungViewModel) =
    downloadAndShare(
        context = context,
        fetchBytes = viewModel::fetchFile,
        path = "/export/spielplan.pdf",
        fileName = "spielplan.pdf",
        mimeType = "application/pdf",
    )
