/*
 * Provides the fixed German labels for the results screen's buttons and dialogs as composable
 * lambdas held in vals, so callers can pass them directly as content slots. Button labels use a
 * RowScope receiver to fit row-based button content, while dialog titles and texts take no
 * receiver.
 */
package de.norlalia.turnier.admin.ergebnisse

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val DeleteAllOutlinedButtonText: @Composable (RowScope.() -> Unit) = {
    Text("Alle Ergebnisse löschen")
}

internal val DeleteTextButtonText: @Composable (RowScope.() -> Unit) = {
    Text("Löschen")
}

internal val CancelTextButtonText: @Composable (RowScope.() -> Unit) = {
    Text("Abbrechen")
}

/**
 * Has no RowScope receiver, so it fits slots that expect a plain composable.
 */
internal val DeleteAllDialogTitle: @Composable (() -> Unit) = {
    Text("Alle Ergebnisse löschen?")
}

internal val DeleteAllDialogText: @Composable (() -> Unit) = {
    Text("Die Ergebnisse aller Mannschaften werden gelöscht. Das kann nicht rückgängig gemacht werden.")
}

internal val TestResultsAllButtonText: @Composable (RowScope.() -> Unit) = {
    Text("Testergebnisse alle")
}

internal val TestResultsTeamButtonText: @Composable (RowScope.() -> Unit) = {
    Text("Testergebnisse dieses Teams")
}

internal val PdfExportButtonText: @Composable (RowScope.() -> Unit) = {
    Text("Auswertung als PDF")
}

internal val ReplaceTextButtonText: @Composable (RowScope.() -> Unit) = {
    Text("Ersetzen")
}

/**
 * Shows the same text as CancelTextButtonText, but the two are separate values, so changing one
 * leaves the other as it is.
 */
internal val CancelDialogButtonText: @Composable (RowScope.() -> Unit) = {
    Text("Abbrechen")
}

internal val GenerateTestResultsDialogTitle: @Composable (() -> Unit) = {
    Text("Testergebnisse erzeugen?")
}
