package de.norlalia.turnier.admin.einrichtung

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Holds fixed UI content for the setup screen as shared lambdas. Because none of them captures
 * state, each one is a single instance that every recomposition reuses instead of rebuilding.
 */
internal object `ComposableSingletons$EinrichtungScreenKt` {

    internal val `lambda$599690760`: @Composable () -> Unit = {
        Text("Datei einspielen")
    }

    /**
     * Lambdas typed RowScope.() -> Unit fit a row-scoped content slot, such as a button's content.
     * The plain () -> Unit ones fit label, title or text slots instead.
     */
    internal val `lambda$-778947748`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = "Als neues Turnier")
    }

    internal val `lambda$684760743`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = "Abbrechen")
    }

    internal val `lambda$662177438`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = "Ersetzen")
    }

    internal val `lambda$-1277975708`: @Composable () -> Unit = {
        Text("Name des neuen Turniers")
    }

    internal val `lambda$-1430852422`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = "Neues Turnier anlegen")
    }

    internal val `lambda$1096445628`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = "Dieses Turnier löschen")
    }

    internal val `lambda$56924630`: @Composable () -> Unit = {
        androidx.compose.material3.Text(text = "Turnier löschen?")
    }

    internal val `lambda$-1701891395`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = "Löschen")
    }

    /**
     * This is a separate instance with the same text as the other "Abbrechen" entries. Editing one
     * of them leaves the other dialogs unchanged.
     */
    internal val `lambda$-720936581`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = "Abbrechen")
    }

    internal val `lambda$-328455069`: @Composable () -> Unit = {
        Text("Turniername")
    }

    internal val `lambda$28570764`: @Composable () -> Unit = {
        Text("Ausrichter")
    }

    internal val `lambda$-1575433109`: @Composable () -> Unit = {
        Text("Austragungsort")
    }

    /**
     * This value follows the same year-month-day order that the label at the next entry asks for.
     * The two should be changed together.
     */
    internal val `lambda$1001919819`: @Composable () -> Unit = {
        Text("2026-09-12")
    }

    internal val `lambda$1115530314`: @Composable () -> Unit = {
        Text("Datum (JJJJ-MM-TT)")
    }

    internal val `lambda$639136845`: @Composable RowScope.() -> Unit = {
        Text("Kopfdaten speichern")
    }

    internal val `lambda$414406338`: @Composable () -> Unit = {
        Text("Erweitert")
    }

    internal val `lambda$774571509`: @Composable RowScope.() -> Unit = {
        Text("Syntax prüfen")
    }

    internal val `lambda$1516243955`: @Composable RowScope.() -> Unit = {
        Text("Layout speichern")
    }

    internal val `lambda$-1102735490`: @Composable () -> Unit = {
        Text("Name")
    }

    internal val `lambda$1844990105`: @Composable () -> Unit = {
        Text("Farbe (#rrggbb)")
    }

    internal val `lambda$902451028`: @Composable RowScope.() -> Unit = {
        Text("Mannschaft speichern")
    }

    internal val `lambda$-1021917705`: @Composable RowScope.() -> Unit = {
        Text("Spielplan erzeugen")
    }

    internal val `lambda$-231365024`: @Composable () -> Unit = {
        Text("Spielplan neu erzeugen?")
    }

    /**
     * This text says that regenerating restarts the tournament at round 1. It should stay in step
     * with what regenerating the schedule actually does.
     */
    internal val `lambda$-38433823`: @Composable () -> Unit = {
        Text("Es gibt bereits einen Spielplan. Beim Neuerzeugen beginnt das Turnier wieder bei Runde 1.")
    }

    internal val `lambda$-1055247527`: @Composable RowScope.() -> Unit = {
        Text("Ja, neu erzeugen")
    }

    internal val `lambda$-669385125`: @Composable RowScope.() -> Unit = {
        Text("Abbrechen")
    }

    internal val `lambda$612545997`: @Composable RowScope.() -> Unit = {
        Text("Dieses Turnier")
    }

    internal val `lambda$1813048836`: @Composable RowScope.() -> Unit = {
        Text("Alle Turniere")
    }

    internal val `lambda$-1839036028`: @Composable RowScope.() -> Unit = {
        Text("Komplettsicherung des Servers (Admin)")
    }

    internal val `lambda$-704258337`: @Composable RowScope.() -> Unit = {
        Text("Spielplan als PDF")
    }

    internal val `lambda$-1728619801`: @Composable RowScope.() -> Unit = {
        Text("Datei auswählen")
    }

    internal val `lambda$-1875993048`: @Composable RowScope.() -> Unit = {
        Text("Neue Testdaten erzeugen")
    }

    internal val `lambda$1390648356`: @Composable RowScope.() -> Unit = {
        Text("Turnier zurücksetzen")
    }

    internal val `lambda$2104706331`: @Composable () -> Unit = {
        Text("Turnier wirklich zurücksetzen?")
    }

    internal val `lambda$-5236862`: @Composable RowScope.() -> Unit = {
        Text("Zurücksetzen")
    }

    internal val `lambda$412651840`: @Composable RowScope.() -> Unit = {
        Text("Abbrechen")
    }
}
