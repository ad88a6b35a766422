/*
 * Builds the setup screen as a scrolling column of cards, one per setup feature the user may view,
 * followed by a snackbar host. Each card receives the current StateDto snapshot, an edit flag from
 * the permissions and the shared busy flag, and hands its actions to EinrichtungViewModel. Most
 * text fields keep local state keyed on the stored values, so a fresh state from the view model
 * overwrites them. Deleting, regenerating an existing schedule, resetting and importing first go
 * through a flag-guarded AlertDialog. View model messages are shown one at a time as snackbars.
 */
package de.norlalia.turnier.admin.einrichtung

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.data.TeamDto
import de.norlalia.turnier.admin.einrichtung.EinrichtungScreenLambdas as L
import de.norlalia.turnier.admin.permissions.Feature
import de.norlalia.turnier.admin.permissions.Permissions
import kotlinx.coroutines.launch

/**
 * Einrichtung: Turniere, Kopfdaten, Bahn-Layout, Mannschaften & Spielplan, Testmodus und
 * Konfiguration. Static texts come from [L].
 */
@Composable
fun EinrichtungScreen(permissions: Permissions, viewModel: EinrichtungViewModel = hiltViewModel()) {
    // state is a nullable StateDto; the cards treat null as empty fields and switches that are
    // off.
    val state by viewModel.state.collectAsState()
    val message by viewModel.message.collectAsState()
    // busy is true while the view model runs an action; cards use it to disable their action
    // buttons so they cannot be pressed again meanwhile.
    val busy by viewModel.busy.collectAsState()
    // Remembered so the snackbar queue survives recomposition.
    val snackbars = remember { SnackbarHostState() }
    // Restarts whenever message changes. showSnackbar suspends until the snackbar is dismissed or
    // times out, and only then is the message cleared; a new message arriving earlier cancels this
    // run and starts over with the new text.
    LaunchedEffect(message) {
        message?.let {
            snackbars.showSnackbar(it)
            viewModel.dismissMessage()
        }
    }

    // The scrolling part takes weight(1f), so the snackbar host stays pinned below it instead of
    // scrolling away.
    Column(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Read once so every card in this pass sees the same snapshot.
            val s = state
            // A card shows with view permission; its fields and buttons need edit permission.
            if (permissions.canView(Feature.TURNIERE)) {
                // TurniereCard gets no state: it only creates a tournament from typed text and
                // deletes the current one.
                TurniereCard(permissions.canEdit(Feature.TURNIERE), busy, viewModel)
            }
            if (permissions.canView(Feature.KOPFDATEN)) {
                // The edit flag gates fields and buttons, busy gates buttons only, so typing stays
                // possible while an action runs.
                KopfdatenCard(s, permissions.canEdit(Feature.KOPFDATEN), busy, viewModel)
            }
            if (permissions.canView(Feature.BAHN_LAYOUT)) {
                LayoutCard(s, permissions.canEdit(Feature.BAHN_LAYOUT), busy, viewModel)
            }
            if (permissions.canView(Feature.MANNSCHAFTEN_SPIELPLAN)) {
                MannschaftenCard(s, permissions.canEdit(Feature.MANNSCHAFTEN_SPIELPLAN), busy, viewModel)
            }
            if (permissions.canView(Feature.TESTMODUS)) {
                TestmodusCard(s, permissions.canEdit(Feature.TESTMODUS), busy, viewModel)
            }
            if (permissions.canView(Feature.KONFIGURATION)) {
                // Receives the whole permissions object because it also checks isStaticAdmin for
                // the server backup button.
                KonfigurationCard(permissions, permissions.canEdit(Feature.KONFIGURATION), busy, viewModel)
            }
        }
        SnackbarHost(snackbars)
    }
}

/** Eine Karte je Feature, mit dessen Bezeichnung als Überschrift. */
@Composable
private fun Section(feature: Feature, content: @Composable ColumnScope.() -> Unit) {
    // Shared wrapper for every card: the feature's label as title, then the caller's content in a
    // padded column spaced 8 dp.
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(feature.label, style = MaterialTheme.typography.titleMedium)
            content()
        }
    }
}

@Composable
private fun TurniereCard(edit: Boolean, busy: Boolean, viewModel: EinrichtungViewModel) {
    // Not keyed, so the typed name stays in the field after a tournament is created.
    var name by remember { mutableStateOf("") }
    // Drives the confirmation dialog that is drawn after the section.
    var confirmDelete by remember { mutableStateOf(false) }
    Section(Feature.TURNIERE) {
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit,
            label = L.newTournamentNameLabel,
            singleLine = true,
        )
        // Sends the trimmed name; as the button needs a non-blank name, "  Cup " is sent as "Cup"
        // and a name of only spaces is never sent.
        Button(
            onClick = { viewModel.createTournament(name.trim()) },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit && !busy && name.isNotBlank(),
            content = L.createTournamentButton,
        )
        // Only raises the dialog; the tournament is deleted from its confirm button.
        OutlinedButton(
            onClick = { confirmDelete = true },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit && !busy,
            content = L.deleteTournamentButton,
        )
    }
    if (confirmDelete) {
        // Tapping outside clears the flag just like the cancel button, leaving the tournament
        // untouched.
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = L.deleteTournamentTitle,
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.deleteCurrentTournament()
                        confirmDelete = false
                    },
                    content = L.deleteConfirmButton,
                )
            },
            dismissButton = {
                TextButton(onClick = { confirmDelete = false }, content = L.deleteCancelButton)
            },
        )
    }
}

@Composable
private fun KopfdatenCard(s: StateDto?, edit: Boolean, busy: Boolean, viewModel: EinrichtungViewModel) {
    // Keyed on the stored values, so a new state replaces unsaved text in that field.
    var name by remember(s?.tournamentName) { mutableStateOf(s?.tournamentName ?: "") }
    var organizer by remember(s?.organizer) { mutableStateOf(s?.organizer ?: "") }
    var location by remember(s?.location) { mutableStateOf(s?.location ?: "") }
    var date by remember(s?.eventDate) { mutableStateOf(s?.eventDate ?: "") }
    Section(Feature.KOPFDATEN) {
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit,
            label = L.tournamentNameLabel,
            singleLine = true,
        )
        OutlinedTextField(
            value = organizer,
            onValueChange = { organizer = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit,
            label = L.organizerLabel,
            singleLine = true,
        )
        OutlinedTextField(
            value = location,
            onValueChange = { location = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit,
            label = L.locationLabel,
            singleLine = true,
        )
        OutlinedTextField(
            value = date,
            onValueChange = { date = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit,
            label = L.dateLabel,
            placeholder = L.datePlaceholder,
            singleLine = true,
        )
        // Sends the four texts as typed and untrimmed; the date is not parsed or checked here, so
        // whatever is in the date field reaches saveHeader.
        Button(
            onClick = { viewModel.saveHeader(name, organizer, location, date) },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit && !busy,
            content = L.saveHeaderButton,
        )
    }
}

@Composable
private fun LayoutCard(s: StateDto?, edit: Boolean, busy: Boolean, viewModel: EinrichtungViewModel) {
    // Result of the last checkLayout call; null hides the success line.
    val check by viewModel.layoutCheckResult.collectAsState()
    // A stored layout id that names no template (or none at all) counts as own source.
    var choice by remember(s?.layoutId, s?.layoutSource) {
        // firstOrNull scans LayoutTemplates.all in order and takes the id of the first template
        // whose id equals the stored one.
        mutableStateOf(LayoutTemplates.all.firstOrNull { it.id == s?.layoutId }?.id ?: LayoutTemplates.CUSTOM_ID)
    }
    // Keyed on the same two values as choice, so both reset together when the stored layout
    // changes.
    var source by remember(s?.layoutId, s?.layoutSource) { mutableStateOf(s?.layoutSource ?: "") }
    Section(Feature.BAHN_LAYOUT) {
        LayoutTemplates.all.forEach { template ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Picking a template replaces the source with that template's text, discarding
                // custom edits, and clears the check result because it described other text.
                RadioButton(
                    selected = choice == template.id,
                    onClick = {
                        choice = template.id
                        source = template.source
                        viewModel.clearLayoutCheckResult()
                    },
                    enabled = edit,
                )
                Text(template.name)
            }
        }
        // Switching to own source keeps the current text as a starting point.
        Row(verticalAlignment = Alignment.CenterVertically) {
            RadioButton(
                selected = choice == LayoutTemplates.CUSTOM_ID,
                onClick = { choice = LayoutTemplates.CUSTOM_ID },
                enabled = edit,
            )
            L.customLayoutLabel()
        }
        // Template text is never editable; only own source shows a field. Its label counts lines,
        // e.g. an empty source shows 1, since lines() of an empty string returns one empty line.
        if (choice == LayoutTemplates.CUSTOM_ID) {
            // Each edit clears the check result, so a success line never describes older text.
            OutlinedTextField(
                value = source,
                onValueChange = {
                    source = it
                    viewModel.clearLayoutCheckResult()
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = edit,
                label = { Text("Quelltext (${source.lines().size} Zeilen)") },
                minLines = 4,
            )
        }
        // Shows name, mode and lane count of the layout from the last successful check.
        check?.let {
            Text(
                "Syntax in Ordnung: „${it.name}“, Modus ${it.mode}, ${it.laneCount} Bahnen",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Checks the current source whichever option is chosen, so template text can be
            // checked too.
            OutlinedButton(
                onClick = { viewModel.checkLayout(source) },
                enabled = edit && !busy,
                content = L.checkLayoutButton,
            )
            // Passes the template id, or null for own source, together with the source text in
            // both cases.
            Button(
                onClick = {
                    viewModel.saveLayout(choice.takeUnless { it == LayoutTemplates.CUSTOM_ID }, source)
                },
                enabled = edit && !busy,
                content = L.saveLayoutButton,
            )
        }
    }
}

@Composable
private fun MannschaftenCard(s: StateDto?, edit: Boolean, busy: Boolean, viewModel: EinrichtungViewModel) {
    // Team count as text keyed on the stored count; a missing state gives an empty field.
    var count by remember(s?.teamCount) { mutableStateOf(s?.teamCount?.toString() ?: "") }
    var confirmSchedule by remember { mutableStateOf(false) }
    var confirmReset by remember { mutableStateOf(false) }
    // Without state there are no teams and max is 0, which drops the limit from the field label.
    val teams = s?.teams.orEmpty()
    val max = s?.maxTeamsForLayout ?: 0
    Section(Feature.MANNSCHAFTEN_SPIELPLAN) {
        // Only digits are kept, so typing "1a2" leaves "12"; the maximum is shown in the label but
        // not enforced here.
        OutlinedTextField(
            value = count,
            onValueChange = { count = it.filter(Char::isDigit) },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit,
            label = { Text(if (max > 0) "Anzahl Mannschaften (max. $max)" else "Anzahl Mannschaften") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        // toIntOrNull yields null for an empty field or a number beyond Int range such as
        // "99999999999", which keeps the button disabled.
        val n = count.toIntOrNull()
        Button(
            onClick = { if (n != null) viewModel.saveSetup(n) },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit && !busy && n != null,
        ) {
            // Shows the raw text, so the label follows what the user types.
            Text("$count Mannschaften übernehmen")
        }
        // The move flags come from list position: the first team cannot move up, the last cannot
        // move down, and with one team both are false.
        teams.forEachIndexed { pos, team ->
            HorizontalDivider()
            TeamEditor(team, canMoveUp = pos > 0, canMoveDown = pos < teams.lastIndex, edit, busy, viewModel)
        }
        HorizontalDivider()
        // An existing schedule is only replaced after confirmation, as it restarts at round 1.
        Button(
            onClick = { if (s?.scheduleReady == true) confirmSchedule = true else viewModel.generateSchedule() },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit && !busy,
            content = L.generateScheduleButton,
        )
        // Only opens the reset dialog; nothing changes until it is confirmed.
        OutlinedButton(
            onClick = { confirmReset = true },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit && !busy,
            content = L.resetButton,
        )
    }
    // Opens only when a schedule already exists; confirming calls the same generateSchedule the
    // button calls directly when there is none.
    if (confirmSchedule) {
        AlertDialog(
            onDismissRequest = { confirmSchedule = false },
            title = L.regenerateScheduleTitle,
            text = L.regenerateScheduleText,
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.generateSchedule()
                        confirmSchedule = false
                    },
                    content = L.regenerateConfirmButton,
                )
            },
            dismissButton = {
                TextButton(onClick = { confirmSchedule = false }, content = L.regenerateCancelButton)
            },
        )
    }
    if (confirmReset) {
        AlertDialog(
            onDismissRequest = { confirmReset = false },
            title = L.resetTitle,
            confirmButton = {
                TextButton(
                    onClick = {
                        // The dialog offers no choice; the team names are always kept.
                        viewModel.reset(keepNames = true)
                        confirmReset = false
                    },
                    content = L.resetConfirmButton,
                )
            },
            dismissButton = {
                TextButton(onClick = { confirmReset = false }, content = L.resetCancelButton)
            },
        )
    }
}

@Composable
private fun TeamEditor(
    team: TeamDto,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    edit: Boolean,
    busy: Boolean,
    viewModel: EinrichtungViewModel,
) {
    // Each field is keyed on its own stored value, so a new state replaces local edits of a field
    // only when that field's stored value changed.
    var name by remember(team.name) { mutableStateOf(team.name) }
    // Players are shown comma-joined, e.g. ["A", "B"] becomes "A, B".
    var players by remember(team.players) { mutableStateOf(team.players.joinToString(", ")) }
    var color by remember(team.color) { mutableStateOf(team.color) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Mannschaft ${team.letter}", Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            // Moves by the team's own index, while the enable flags come from its list position;
            // up targets index - 1, down index + 1.
            IconButton(
                onClick = { viewModel.moveTeam(team.index, team.index - 1) },
                enabled = edit && !busy && canMoveUp,
            ) {
                Icon(Icons.Filled.ArrowUpward, contentDescription = "${team.name} nach oben")
            }
            IconButton(
                onClick = { viewModel.moveTeam(team.index, team.index + 1) },
                enabled = edit && !busy && canMoveDown,
            ) {
                Icon(Icons.Filled.ArrowDownward, contentDescription = "${team.name} nach unten")
            }
        }
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit,
            label = L.teamNameLabel,
            singleLine = true,
        )
        OutlinedTextField(
            value = players,
            onValueChange = { players = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit,
            label = { Text("Spieler ${team.letter} (durch Komma oder Zeilen getrennt)") },
            minLines = 2,
        )
        OutlinedTextField(
            value = color,
            onValueChange = { color = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit,
            label = L.teamColorLabel,
            singleLine = true,
        )
        // Example: "A, B\nC,," splits into "A", " B", "C", "", "" and after trimming and dropping
        // empties saves ["A", "B", "C"]. A blank color is sent as null; the name is sent
        // untrimmed.
        Button(
            onClick = {
                val names = players.split(',', '\n').map(String::trim).filter(String::isNotEmpty)
                viewModel.saveTeam(team.index, name, names, color.ifBlank { null })
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit && !busy,
            content = L.saveTeamButton,
        )
    }
}

@Composable
private fun TestmodusCard(s: StateDto?, edit: Boolean, busy: Boolean, viewModel: EinrichtungViewModel) {
    // A missing state shows both switches as off.
    val testMode = s?.testMode ?: false
    val autoPlay = s?.autoPlayEnabled ?: false
    Section(Feature.TESTMODUS) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The switch keeps no local value: it hands the new value to setTestMode and only
            // flips once the view model publishes a state with testMode changed.
            Switch(checked = testMode, onCheckedChange = viewModel::setTestMode, enabled = edit && !busy)
            Text(if (testMode) "Testmodus an" else "Testmodus aus")
        }
        Button(
            onClick = { viewModel.generateDemoData() },
            modifier = Modifier.fillMaxWidth(),
            enabled = edit && !busy,
            content = L.generateDemoDataButton,
        )
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Same pattern as the test mode switch, through setAutoPlay.
            Switch(checked = autoPlay, onCheckedChange = viewModel::setAutoPlay, enabled = edit && !busy)
            Text(if (autoPlay) "Automatischer Ablauf an" else "Automatischer Ablauf aus")
        }
    }
}

@Composable
private fun KonfigurationCard(permissions: Permissions, edit: Boolean, busy: Boolean, viewModel: EinrichtungViewModel) {
    // Captured here for the export and import helpers, which run in callbacks outside composition.
    val context = LocalContext.current
    // Scope bound to this card's composition; an export still running is cancelled if the card
    // leaves the screen.
    val scope = rememberCoroutineScope()
    // Holds the picked file (bytes and name) until the dialog below decides how to import it.
    val pendingImport = remember { mutableStateOf<Pair<ByteArray, String>?>(null) }
    // uri is null when the picker is cancelled; nothing is read then.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) importFile(context, uri, pendingImport)
    }
    // All buttons here share one flag: edit right and no action running.
    val enabled = edit && !busy
    Section(Feature.KONFIGURATION) {
        OutlinedButton(
            onClick = { scope.launch { exportKonfiguration(context, viewModel) } },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            content = L.exportTournamentButton,
        )
        OutlinedButton(
            onClick = { scope.launch { exportAlleTurniere(context, viewModel) } },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            content = L.exportAllTournamentsButton,
        )
        // The server backup button is shown only to the static admin, and is still enabled only
        // with edit right and while not busy.
        if (permissions.isStaticAdmin()) {
            OutlinedButton(
                onClick = { scope.launch { exportServerSicherung(context, viewModel) } },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                content = L.exportServerBackupButton,
            )
        }
        OutlinedButton(
            onClick = { scope.launch { exportSpielplan(context, viewModel) } },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            content = L.exportSchedulePdfButton,
        )
        HorizontalDivider()
        Button(
            onClick = { picker.launch(arrayOf("application/json", "*/*")) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            content = L.pickImportFileButton,
        )
    }
    // The dialog shows whenever a picked file is pending. Confirming imports with mode "neu", the
    // dismiss slot offers mode "ersetzen" and cancel; every path clears pendingImport, which
    // closes the dialog.
    pendingImport.value?.let { (bytes, name) ->
        AlertDialog(
            onDismissRequest = { pendingImport.value = null },
            title = L.importDialogTitle,
            text = { Text("„$name“ als neues Turnier anlegen oder dieses Turnier damit ersetzen?") },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.importConfiguration(bytes, name, "neu")
                        pendingImport.value = null
                    },
                    content = L.importAsNewButton,
                )
            },
            dismissButton = {
                Row {
                    // Sits in the dismiss slot so replace and cancel appear side by side next to
                    // the confirm button.
                    TextButton(
                        onClick = {
                            viewModel.importConfiguration(bytes, name, "ersetzen")
                            pendingImport.value = null
                        },
                        content = L.importReplaceButton,
                    )
                    // Cancelling drops the read bytes without calling the view model.
                    TextButton(onClick = { pendingImport.value = null }, content = L.importCancelButton)
                }
            },
        )
    }
}
