/*
 * Builds the admin design screen from up to three cards: accent colour, display text styling and
 * round-change signal tone. Each card appears only when the given permissions allow its feature.
 * Every card keeps a local draft in Compose state, seeded from the view model's current StateDto.
 * The draft is rebuilt whenever the matching server value changes, so unsaved edits are dropped on
 * a server update. Saving hands the draft to a DesignViewModel method, and results come back
 * through the state and message flows, with messages shown as snackbars.
 */
package de.norlalia.turnier.admin.design

import android.graphics.Color
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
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
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.ui.platform.LocalContext
import de.norlalia.turnier.admin.data.FontStyleDto
import de.norlalia.turnier.admin.data.SoundFileDto
import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.data.TextStyleDto
import de.norlalia.turnier.admin.permissions.Feature
import de.norlalia.turnier.admin.permissions.Permissions
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.RowScope

private val colorHexLabel1: @Composable () -> Unit = { Text("Farbe (#rrggbb)") }

private val accentSaveButtonText: @Composable RowScope.() -> Unit = { Text("Akzentfarbe speichern") }

private val textStyleSaveButtonText: @Composable RowScope.() -> Unit = { Text("Textgestaltung speichern") }

private val colorHexLabel2: @Composable () -> Unit = { Text("Farbe (#rrggbb)") }

private val uploadSoundOutlinedButtonText: @Composable RowScope.() -> Unit = { Text("MP3-Datei hochladen") }

private val saveSoundButtonText: @Composable RowScope.() -> Unit = { Text("Signalton speichern") }

private val confirmDeleteSoundText: @Composable () -> Unit = { Text("Datei wirklich löschen?") }

private val deleteTextButtonText: @Composable RowScope.() -> Unit = { Text("Löschen") }

private val cancelTextButtonText: @Composable RowScope.() -> Unit = { Text("Abbrechen") }

@Composable
fun DesignScreen(permissions: Permissions, viewModel: DesignViewModel = hiltViewModel()) {
    // current is nullable; each card falls back to built-in defaults when it or its appearance is
    // null.
    val current by viewModel.state.collectAsState()
    val message by viewModel.message.collectAsState()
    val snackbars = remember { SnackbarHostState() }
    // Keyed on message. showSnackbar suspends until the snackbar is gone, so dismissMessage runs
    // only afterwards. A new message arriving in the meantime cancels this run and starts another.
    LaunchedEffect(message) {
        message?.let {
            snackbars.showSnackbar(it)
            viewModel.dismissMessage()
        }
    }

    Column(Modifier.fillMaxSize()) {
        // weight(1f) lets the scrolling content take the remaining height, so the SnackbarHost
        // stays pinned below it instead of scrolling away.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // DESIGN_ANZEIGE gates both appearance cards together, and SOUND gates the signal tone
            // card on its own, so the column can end up empty.
            if (permissions.canView(Feature.DESIGN_ANZEIGE)) {
                AkzentfarbeCard(current, viewModel)
                TextgestaltungCard(current, viewModel)
            }
            if (permissions.canView(Feature.SOUND)) {
                SignaltonCard(current, viewModel)
            }
        }
        SnackbarHost(snackbars)
    }
}

@Composable
private fun ColorSwatch(hexColor: String) {
    // Color.parseColor throws on text it cannot parse, such as a half-typed "#1f6e". The swatch
    // then shows gray instead of failing while the user types.
    val color = runCatching { ComposeColor(Color.parseColor(hexColor)) }
        .getOrDefault(ComposeColor.Gray)
    Box(
        Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(color),
    )
}

@Composable
private fun AkzentfarbeCard(current: StateDto?, model: DesignViewModel) {
    // The draft is keyed on the server's accent colour, so a change there replaces whatever was
    // typed. Without a state the default "#1f6e42" is shown.
    var color by remember(current?.accentColor) { mutableStateOf(current?.accentColor ?: "#1f6e42") }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Akzentfarbe", style = MaterialTheme.typography.titleMedium)
            Text(
                "Bestimmt die Farbe von Kopfzeile und Buttons und wird auch auf der Anzeige als Akzent verwendet.",
                style = MaterialTheme.typography.bodyMedium,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                ColorSwatch(color)
                OutlinedTextField(
                    value = color,
                    onValueChange = { color = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("Farbe (Hex)") },
                )
            }
            // Sends the text exactly as typed; this card does no format check, and only the swatch
            // reveals whether it parses.
            Button(
                onClick = { model.saveAccentColor(color) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Speichern")
            }
        }
    }
}

@Composable
private fun TextgestaltungCard(current: StateDto?, model: DesignViewModel) {
    val app = current?.appearance
    // Each draft is keyed on its own DTO, so a server change to one section resets only that
    // section's edits. A missing appearance yields default DTOs.
    val tournament = remember(app?.tournamentName) { TextStyleFieldState(app?.tournamentName ?: TextStyleDto()) }
    val organizer = remember(app?.organizer) { TextStyleFieldState(app?.organizer ?: TextStyleDto()) }
    val location = remember(app?.location) { TextStyleFieldState(app?.location ?: TextStyleDto()) }
    val laneLabel = remember(app?.laneLabel) { TextStyleFieldState(app?.laneLabel ?: TextStyleDto()) }
    val playerName = remember(app?.playerName) { TextStyleFieldState(app?.playerName ?: TextStyleDto()) }
    // The team name uses FontStyleFieldState, which carries font and scales but no colour,
    // matching the note below that team names use the team colour.
    val teamName = remember(app?.teamName) { FontStyleFieldState(app?.teamName ?: FontStyleDto()) }

    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Textgestaltung der Anzeige", style = MaterialTheme.typography.titleMedium)
            Text(
                "Gilt für alle angeschlossenen Anzeigen. „Größe (mobil)“ gilt zusätzlich nur auf " +
                    "schmalen Bildschirmen.",
                style = MaterialTheme.typography.bodyMedium,
            )

            TextStyleGroup("Turniername", tournament)
            HorizontalDivider()
            TextStyleGroup("Ausrichter", organizer)
            HorizontalDivider()
            TextStyleGroup("Austragungsort", location)
            HorizontalDivider()
            TextStyleGroup("„Bahn“", laneLabel)
            HorizontalDivider()
            TextStyleGroup("Name", playerName)
            HorizontalDivider()
            Text("Verein", style = MaterialTheme.typography.labelLarge)
            Text(
                "Wird immer in der Farbe der Mannschaft geschrieben (siehe Einrichtung).",
                style = MaterialTheme.typography.bodySmall,
            )
            FontChips(selected = teamName.font, onSelect = { teamName.font = it })
            ScaleSlider("Größe", teamName.scale) { teamName.scale = it }
            ScaleSlider("Größe (mobil)", teamName.mobileScale) { teamName.mobileScale = it }

            // All six sections go out in one call, so drafts of untouched sections are sent as
            // well.
            Button(
                onClick = {
                    model.saveAppearance(
                        tournament.toRequest(),
                        organizer.toRequest(),
                        location.toRequest(),
                        laneLabel.toRequest(),
                        playerName.toRequest(),
                        teamName.toRequest(),
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Speichern")
            }
        }
    }
}

@Composable
private fun TextStyleGroup(title: String, state: TextStyleFieldState) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = MaterialTheme.typography.labelLarge)
        // Each control writes straight into the shared TextStyleFieldState, whose values outlive
        // recomposition through the remember calls in TextgestaltungCard.
        FontChips(selected = state.font, onSelect = { state.font = it })
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ColorSwatch(state.color)
            OutlinedTextField(
                value = state.color,
                onValueChange = { state.color = it },
                modifier = Modifier.weight(1f),
                label = { Text("Farbe") },
            )
        }
        ScaleSlider("Größe", state.scale) { state.scale = it }
        ScaleSlider("Größe (mobil)", state.mobileScale) { state.mobileScale = it }
    }
}

@Composable
private fun FontChips(selected: String, onSelect: (String) -> Unit) {
    FlowRow(
        itemVerticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Chips follow the enum's declaration order. A selected key matching no entry marks no
        // chip, even though FontChoice.fromKey would read it as SANS.
        FontChoice.entries.forEach { choice ->
            val active = choice.key == selected
            OutlinedButton(onClick = { onSelect(choice.key) }) {
                Text((if (active) "✓ " else "") + choice.label)
            }
        }
    }
}

/** Skala 50–250 %, auf 10-%-Schritte abgerundet. */
@Composable
private fun ScaleSlider(label: String, value: Int, onValueChange: (Int) -> Unit) {
    Column {
        Text("$label: $value %", style = MaterialTheme.typography.bodySmall)
        // steps = 19 gives 21 stops across 50..250, 10 apart. The callback still floors to a
        // multiple of 10, e.g. 150f → 15 → 150.
        Slider(
            value = value.toFloat(),
            onValueChange = { onValueChange(((it / 10).toInt()) * 10) },
            valueRange = 50f..250f,
            steps = 19,
        )
    }
}

@Composable
private fun SignaltonCard(current: StateDto?, model: DesignViewModel) {
    val app = current?.appearance
    // All three drafts share the same three keys. A server change to sound, volume or file
    // therefore resets all of them together, discarding unsaved edits in the others.
    var sound by remember(app?.sound, app?.soundVolume, app?.customSoundId) {
        mutableStateOf(app?.sound ?: "none")
    }
    var volume by remember(app?.sound, app?.soundVolume, app?.customSoundId) {
        mutableStateOf(app?.soundVolume ?: 70)
    }
    var preferredFileId by remember(app?.sound, app?.soundVolume, app?.customSoundId) {
        mutableStateOf(app?.customSoundId)
    }
    // Not keyed, so an open delete dialog survives changes to the server state.
    var pendingDelete by remember { mutableStateOf<SoundFileDto?>(null) }
    val files by model.soundFiles.collectAsState()

    // Runs once when the card enters composition; afterwards the list updates through soundFiles.
    LaunchedEffect(Unit) { model.loadSoundFiles() }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // OpenDocument delivers null when the picker is cancelled. The upload runs in this
    // composition's coroutine scope, which is cancelled if the card leaves composition.
    val upload = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) scope.launch { uploadSelectedSound(context, uri, model) }
    }

    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Signalton bei Rundenwechsel", style = MaterialTheme.typography.titleMedium)
            Text("Ton", style = MaterialTheme.typography.labelLarge)
            FlowRow(
                itemVerticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                SoundChoice.entries.forEach { choice ->
                    val active = choice.key == sound
                    OutlinedButton(onClick = { sound = choice.key }) {
                        Text((if (active) "✓ " else "") + choice.label)
                    }
                }
            }
            Column {
                Text("Lautstärke: $volume %", style = MaterialTheme.typography.bodySmall)
                // steps = 19 gives 20 intervals of 5 across 0..100, and the callback floors to
                // multiples of 5, e.g. 70f → 14 → 70.
                Slider(
                    value = volume.toFloat(),
                    onValueChange = { volume = ((it / 5).toInt()) * 5 },
                    valueRange = 0f..100f,
                    steps = 19,
                )
            }

            // The file list and upload button appear only for the custom choice. Switching away
            // hides them but keeps preferredFileId until the next reset or save.
            if (sound == SoundChoice.CUSTOM.key) {
                Text("Eigene Datei", style = MaterialTheme.typography.labelLarge)
                if (files.isEmpty()) {
                    Text(
                        "Noch keine Datei hochgeladen.",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                files.forEach { file ->
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // If preferredFileId matches no entry in files, no radio button is
                            // selected.
                            RadioButton(
                                selected = file.id == preferredFileId,
                                onClick = { preferredFileId = file.id },
                            )
                            Text(file.name)
                        }
                        IconButton(onClick = { pendingDelete = file }) {
                            Icon(Icons.Filled.Delete, "„${file.name}“ löschen")
                        }
                    }
                }
                // Passing both types lets the picker offer files tagged with either MIME type.
                OutlinedButton(
                    onClick = { upload.launch(arrayOf("audio/mpeg", "audio/mp3")) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Datei hochladen")
                }
            }

            // preferredFileId is sent only with the custom choice; every other choice sends null
            // regardless of the local selection.
            Button(
                onClick = {
                    model.saveSound(
                        sound,
                        volume,
                        if (sound == SoundChoice.CUSTOM.key) preferredFileId else null,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Speichern")
            }
        }
    }

    // The dialog shows while pendingDelete is set. Confirming calls deleteSound and clears the
    // local preference if it pointed at the deleted file, so a later save does not send a removed
    // id.
    pendingDelete?.let { file ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            title = { Text("Datei löschen?") },
            text = { Text("„${file.name}“ wird endgültig gelöscht.") },
            confirmButton = {
                TextButton(
                    onClick = {
                        model.deleteSound(file.id)
                        if (preferredFileId == file.id) preferredFileId = null
                        pendingDelete = null
                    },
                ) { Text("Löschen") }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) { Text("Abbrechen") }
            },
        )
    }
}
