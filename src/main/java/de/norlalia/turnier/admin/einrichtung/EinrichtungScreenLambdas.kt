/*
 * Supplies the fixed German captions for the tournament setup screen as composable lambdas held in
 * one object, so each caption is created once, when the object is first used, and the same
 * instance is passed to every slot. Values with a RowScope receiver fit the content slot of
 * Material 3 buttons. The plain ones fit title, text, label and placeholder slots of dialogs and
 * text fields. None of them reads state; each just emits one Text.
 */
package de.norlalia.turnier.admin.einrichtung

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object EinrichtungScreenLambdas {

    /**
     * Title of the import dialog, whose three buttons follow: import as a new tournament, cancel,
     * or replace.
     */
    internal val importDialogTitle: @Composable () -> Unit = {
        Text("Datei einspielen")
    }

    internal val importAsNewButton: @Composable RowScope.() -> Unit = {
        Text(text = "Als neues Turnier")
    }

    internal val importCancelButton: @Composable RowScope.() -> Unit = {
        Text(text = "Abbrechen")
    }

    internal val importReplaceButton: @Composable RowScope.() -> Unit = {
        Text(text = "Ersetzen")
    }

    internal val newTournamentNameLabel: @Composable () -> Unit = {
        Text("Name des neuen Turniers")
    }

    internal val createTournamentButton: @Composable RowScope.() -> Unit = {
        Text(text = "Neues Turnier anlegen")
    }

    internal val deleteTournamentButton: @Composable RowScope.() -> Unit = {
        Text(text = "Dieses Turnier löschen")
    }

    /**
     * Title of the delete confirmation, paired with the confirm and cancel captions below it.
     */
    internal val deleteTournamentTitle: @Composable () -> Unit = {
        Text(text = "Turnier löschen?")
    }

    internal val deleteConfirmButton: @Composable RowScope.() -> Unit = {
        Text(text = "Löschen")
    }

    /**
     * The cancel captions here and in the other dialogs each get their own instance even though
     * their text is the same.
     */
    internal val deleteCancelButton: @Composable RowScope.() -> Unit = {
        Text(text = "Abbrechen")
    }

    internal val tournamentNameLabel: @Composable () -> Unit = {
        Text("Turniername")
    }

    internal val organizerLabel: @Composable () -> Unit = {
        Text("Ausrichter")
    }

    internal val locationLabel: @Composable () -> Unit = {
        Text("Austragungsort")
    }

    /**
     * Placeholder showing an example value in the year-month-day format that dateLabel asks for.
     */
    internal val datePlaceholder: @Composable () -> Unit = {
        Text("2026-09-12")
    }

    internal val dateLabel: @Composable () -> Unit = {
        Text("Datum (JJJJ-MM-TT)")
    }

    internal val saveHeaderButton: @Composable RowScope.() -> Unit = {
        Text("Kopfdaten speichern")
    }

    /**
     * Label for the advanced layout input, which can be checked or saved with the two button
     * captions below it.
     */
    internal val customLayoutLabel: @Composable () -> Unit = {
        Text("Erweitert")
    }

    internal val checkLayoutButton: @Composable RowScope.() -> Unit = {
        Text("Syntax prüfen")
    }

    internal val saveLayoutButton: @Composable RowScope.() -> Unit = {
        Text("Layout speichern")
    }

    internal val teamNameLabel: @Composable () -> Unit = {
        Text("Name")
    }

    internal val teamColorLabel: @Composable () -> Unit = {
        Text("Farbe (#rrggbb)")
    }

    internal val saveTeamButton: @Composable RowScope.() -> Unit = {
        Text("Mannschaft speichern")
    }

    internal val generateScheduleButton: @Composable RowScope.() -> Unit = {
        Text("Spielplan erzeugen")
    }

    internal val regenerateScheduleTitle: @Composable () -> Unit = {
        Text("Spielplan neu erzeugen?")
    }

    /**
     * Body text of the regeneration dialog, warning that regenerating sends the tournament back to
     * round 1.
     */
    internal val regenerateScheduleText: @Composable () -> Unit = {
        Text("Es gibt bereits einen Spielplan. Beim Neuerzeugen beginnt das Turnier wieder bei Runde 1.")
    }

    internal val regenerateConfirmButton: @Composable RowScope.() -> Unit = {
        Text("Ja, neu erzeugen")
    }

    internal val regenerateCancelButton: @Composable RowScope.() -> Unit = {
        Text("Abbrechen")
    }

    /**
     * The export captions that follow name only the scope to export; the surrounding screen
     * supplies what each button does.
     */
    internal val exportTournamentButton: @Composable RowScope.() -> Unit = {
        Text("Dieses Turnier")
    }

    internal val exportAllTournamentsButton: @Composable RowScope.() -> Unit = {
        Text("Alle Turniere")
    }

    internal val exportServerBackupButton: @Composable RowScope.() -> Unit = {
        Text("Komplettsicherung des Servers (Admin)")
    }

    internal val exportSchedulePdfButton: @Composable RowScope.() -> Unit = {
        Text("Spielplan als PDF")
    }

    internal val pickImportFileButton: @Composable RowScope.() -> Unit = {
        Text("Datei auswählen")
    }

    internal val generateDemoDataButton: @Composable RowScope.() -> Unit = {
        Text("Neue Testdaten erzeugen")
    }

    internal val resetButton: @Composable RowScope.() -> Unit = {
        Text("Turnier zurücksetzen")
    }

    /**
     * Title of the reset confirmation, paired with the confirm and cancel captions that follow.
     */
    internal val resetTitle: @Composable () -> Unit = {
        Text("Turnier wirklich zurücksetzen?")
    }

    internal val resetConfirmButton: @Composable RowScope.() -> Unit = {
        Text("Zurücksetzen")
    }

    internal val resetCancelButton: @Composable RowScope.() -> Unit = {
        Text("Abbrechen")
    }
}
