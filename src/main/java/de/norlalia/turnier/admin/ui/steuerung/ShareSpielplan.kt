/*
 * Gives downloadAndShare a FetchFileRef bound to the view model, so the fixed PDF export path is
 * fetched through fetchFile and then shared.
 */
package de.norlalia.turnier.admin.ui.steuerung

import android.content.Context
import de.norlalia.turnier.admin.ui.common.downloadAndShare

internal suspend fun shareSpielplan(context: Context, viewModel: SteuerungViewModel) =
    downloadAndShare(
        context = context,
        fetchBytes = FetchFileRef(viewModel),
        path = "/export/spielplan.pdf",
        fileName = "spielplan.pdf",
        mimeType = "application/pdf",
    )
