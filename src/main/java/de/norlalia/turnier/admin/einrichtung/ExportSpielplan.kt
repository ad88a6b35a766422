package de.norlalia.turnier.admin.einrichtung

import android.content.Context

import de.norlalia.turnier.admin.ui.common.downloadAndShare

/** Lädt den Spielplan-PDF vom Server und öffnet das Teilen-Menü. */
suspend fun exportSpielplan(context: Context, viewModel: EinrichtungViewModel) =
    downloadAndShare(
        context = context,
        fetchFile = viewModel::fetchFile,
        urlPath = "/export/spielplan.pdf",
        fallbackName = "spielplan.pdf",
        mime = "application/pdf",
    )
