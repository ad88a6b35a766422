package de.norlalia.turnier.admin.einrichtung

import android.content.Context

import de.norlalia.turnier.admin.ui.common.downloadAndShare

/** Lädt die Server-Sicherung als JSON vom Server und öffnet das Teilen-Menü. */
suspend fun exportServerSicherung(context: Context, viewModel: EinrichtungViewModel) =
    downloadAndShare(
        context = context,
        fetchFile = viewModel::fetchFile,
        urlPath = "/export/server-sicherung.json",
        fallbackName = "server-sicherung.json",
        mime = "application/json",
    )
