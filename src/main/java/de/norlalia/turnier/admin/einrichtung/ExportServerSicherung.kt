package de.norlalia.turnier.admin.einrichtung

import android.content.Context

import de.norlalia.turnier.admin.ui.common.downloadAndShare

/** Lädt die Server-Sicherung als JSON vom Server und öffnet das Teilen-Menü. */
suspend fun exportServerSicherung(context: Context, viewModel: EinrichtungViewModel) =
    downloadAndShare(
        context = context,
        fetchBytes = viewModel::fetchFile,
        path = "/export/server-sicherung.json",
        fileName = "server-sicherung.json",
        mimeType = "application/json",
    )
