/*
 * Shows tournament results per team in tabs, lets an editor correct a shooter's discs, rings and
 * struck mark in a dialog, and offers PDF export, deleting all results and, for the static admin,
 * demo results. The screen reads the state and message flows of ErgebnisseViewModel and sends
 * edits, deletion and demo generation back to it, with each confirmation dialog behind a local
 * flag. The selected tab is clamped to the current result list, and the edit dialog is tied to a
 * shooter position within the shown team.
 */
package de.norlalia.turnier.admin.ergebnisse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import de.norlalia.turnier.admin.data.ShooterResultDto
import de.norlalia.turnier.admin.data.TeamResultsDto
import de.norlalia.turnier.admin.permissions.Feature
import de.norlalia.turnier.admin.permissions.Permissions
import kotlinx.coroutines.launch

/**
 * Without view permission for results only the snackbar host is shown; editing and deleting
 * further need edit permission, demo results need the static admin.
 */
@Composable
fun ErgebnisseScreen(permissions: Permissions, viewModel: ErgebnisseViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val message by viewModel.message.collectAsState()
    val snackbars = remember { SnackbarHostState() }
    // As on the setup screen, the message is cleared only after its snackbar closes; a newer
    // message restarts the effect.
    LaunchedEffect(message) {
        message?.let {
            snackbars.showSnackbar(it)
            viewModel.dismissMessage()
        }
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val canEdit = permissions.canEdit(Feature.ERGEBNISSE)
    // Index of the chosen tab; kept as chosen even when clamped for display below.
    var selected by remember { mutableIntStateOf(0) }
    // Position of the shooter in the shown team's list, null = no dialog.
    var editing by remember { mutableStateOf<Int?>(null) }
    var confirmDelete by remember { mutableStateOf(false) }
    // The demo action waiting for its confirmation (all teams or the shown team).
    var demoAction by remember { mutableStateOf<(() -> Unit)?>(null) }

    val results = state?.results.orEmpty()
    // The list may shrink under the selection (e.g. fewer teams after a new setup).
    val shown = selected.coerceAtMost(results.lastIndex)
    val team = results.getOrNull(shown)

    Column(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (permissions.canView(Feature.ERGEBNISSE)) {
                if (team == null) {
                    Text("Noch keine Ergebnisse vorhanden.", style = MaterialTheme.typography.bodyMedium)
                } else {
                    PrimaryScrollableTabRow(selectedTabIndex = shown) {
                        results.forEachIndexed { index, t ->
                            Tab(selected = index == shown, onClick = { selected = index }, text = { Text(t.name) })
                        }
                    }
                    // TeamCard reports a shooter's position within this team, which opens the edit
                    // dialog through editing.
                    TeamCard(team, canEdit) { editing = it }
                }
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Export is not bound to edit permission; anyone who may view results may
                        // export them.
                        Button(
                            onClick = { scope.launch { exportPdf(context, viewModel) } },
                            modifier = Modifier.fillMaxWidth(),
                            content = PdfExportButtonText,
                        )
                        OutlinedButton(
                            onClick = { confirmDelete = true },
                            enabled = canEdit,
                            modifier = Modifier.fillMaxWidth(),
                            content = DeleteAllOutlinedButtonText,
                        )
                        // Demo results are admin tools only.
                        if (permissions.isStaticAdmin()) {
                            OutlinedButton(
                                onClick = { demoAction = { viewModel.fillDemoResults() } },
                                modifier = Modifier.fillMaxWidth(),
                                content = TestResultsAllButtonText,
                            )
                            if (team != null) {
                                // Captures the shown team's teamIndex at click time, so confirming
                                // acts on that team even if the tab changes first.
                                OutlinedButton(
                                    onClick = { demoAction = { viewModel.fillDemoTeamResults(team.teamIndex) } },
                                    modifier = Modifier.fillMaxWidth(),
                                    content = TestResultsTeamButtonText,
                                )
                            }
                        }
                    }
                }
            }
        }
        SnackbarHost(snackbars)
    }

    // The shooter is looked up in the currently shown team; if that position no longer exists, no
    // dialog is drawn.
    editing?.let { index ->
        team?.shooters?.getOrNull(index)?.let { shooter ->
            ShooterDialog(
                shooter = shooter,
                onDismiss = { editing = null },
                onSave = { discs, rings, struck ->
                    viewModel.save(team.teamIndex, index, discs, rings, struck)
                    editing = null
                },
            )
        }
    }
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = DeleteAllDialogTitle,
            text = DeleteAllDialogText,
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.clearResults()
                        confirmDelete = false
                    },
                    content = DeleteTextButtonText,
                )
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }, content = CancelTextButtonText) },
        )
    }
    // Holds the chosen demo action as a lambda so one dialog serves both demo buttons; confirming
    // runs it.
    demoAction?.let { action ->
        AlertDialog(
            onDismissRequest = { demoAction = null },
            title = GenerateTestResultsDialogTitle,
            confirmButton = {
                TextButton(
                    onClick = {
                        action()
                        demoAction = null
                    },
                    content = ReplaceTextButtonText,
                )
            },
            dismissButton = { TextButton(onClick = { demoAction = null }, content = CancelDialogButtonText) },
        )
    }
}

@Composable
private fun TeamCard(team: TeamResultsDto, canEdit: Boolean, onEdit: (Int) -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                "${team.letter} ${team.name}",
                style = MaterialTheme.typography.titleMedium,
            )
            // Place, ring total and number of tens of the team.
            Text("Platz ${team.place} · ${team.total} Ringe · ${team.tens} Zehner")
            team.shooters.forEachIndexed { index, shooter ->
                HorizontalDivider()
                // A tap on the shooter opens the edit dialog, if editing is allowed.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = canEdit) { onEdit(index) }
                        .padding(vertical = 4.dp),
                ) {
                    Text("${shooter.number}. ${shooter.name}", style = MaterialTheme.typography.labelLarge)
                    // Discs not yet shot are null and print as a dash: [9, null, 10] shows "9 –
                    // 10".
                    Text("Scheiben: ${shooter.discs.joinToString(" ") { it?.toString() ?: "–" }}")
                    Text("Ringe: ${shooter.rings ?: "–"} · Gesamt: ${shooter.totalRings ?: "–"}")
                    // takeIf gives null for each false flag and listOfNotNull drops those, so only
                    // set marks are joined.
                    val marks = listOfNotNull(
                        "gestrichen".takeIf { shooter.struck },
                        "Streichkandidat".takeIf { shooter.candidate },
                        "gewertet".takeIf { shooter.counted },
                    )
                    // A shooter without marks gets no extra line.
                    if (marks.isNotEmpty()) Text(marks.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

@Composable
private fun ShooterDialog(
    shooter: ShooterResultDto,
    onDismiss: () -> Unit,
    onSave: (discs: List<Int>, rings: Int?, struck: Boolean) -> Unit,
) {
    // Discs as text separated by spaces or commas; a blank field means not yet shot.
    var discs by remember(shooter) { mutableStateOf(shooter.discs.filterNotNull().joinToString(" ")) }
    // Fields are keyed on shooter, so a changed shooter value resets them. Null discs are dropped
    // when building the text, so [9, null, 10] edits as "9 10"; an empty rings field stands for no
    // rings.
    var rings by remember(shooter) { mutableStateOf(shooter.rings?.toString() ?: "") }
    var struck by remember(shooter) { mutableStateOf(shooter.struck) }
    // Saving splits discs on spaces and commas and drops anything that is not an integer, e.g. "9,
    // 10 x" gives [9, 10]; rings that do not parse become null. The dialog does not close itself;
    // the caller's onSave does that.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("${shooter.number}. ${shooter.name}") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = discs,
                    onValueChange = { discs = it },
                    label = { Text("Scheiben (mit Leerzeichen oder Komma getrennt)") },
                )
                OutlinedTextField(
                    value = rings,
                    onValueChange = { rings = it },
                    label = { Text("Ringe") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                // The whole row toggles with checkbox semantics; the Checkbox gets no handler of
                // its own, so a tap is handled once.
                Row(
                    Modifier.toggleable(value = struck, onValueChange = { struck = it }, role = Role.Checkbox),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = struck, onCheckedChange = null)
                    Text("Gestrichen")
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onSave(
                        discs.split(' ', ',').mapNotNull { it.trim().toIntOrNull() },
                        rings.trim().toIntOrNull(),
                        struck,
                    )
                },
            ) { Text("Speichern") }
        },
        dismissButton = { TextButton(onClick = onDismiss, content = CancelTextButtonText) },
    )
}
