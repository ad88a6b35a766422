/*
 * Control page for the running tournament, made of cards that are shown according to permissions
 * and all share one SteuerungViewModel. The page collects state, connection flag, message and busy
 * once and passes them down. The round, display-mode and overlay cards need view rights on
 * RUNDENSTEUERUNG and edit rights to act. The connect card depends on ANZEIGE_VERBINDEN and the
 * access-code card on QR_CODES. Card actions call view model methods directly, while typed input
 * stays in remembered Compose state until it is sent. Each message is shown once as a snackbar and
 * then cleared.
 */
package de.norlalia.turnier.admin.ui.steuerung

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ProvideTextStyle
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import de.norlalia.turnier.admin.data.DisplayAccessTokenDto
import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.permissions.Feature
import de.norlalia.turnier.admin.permissions.Permissions
import kotlinx.coroutines.launch

/** Kurzname für die festen Beschriftungen und Icons dieser Seite. */
private typealias S = SteuerungScreenLambdas

/** Bildschirmmodi im Wire-Vertrag mit ihrer deutschen Beschriftung. */
private val DISPLAY_MODES = listOf(
    "rotate" to "Wechselnd (Spielplan und Ergebnisse)",
    "spielplan" to "Nur Spielplan",
    "ergebnisse" to "Nur Ergebnisse",
)

/**
 * busy disables the action buttons in every card, while the text fields follow only the edit
 * right, so typing can go on during a request.
 */
@Composable
fun SteuerungScreen(permissions: Permissions, viewModel: SteuerungViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val connected by viewModel.connected.collectAsState()
    val message by viewModel.message.collectAsState()
    val busy by viewModel.busy.collectAsState()
    val snackbars = remember { SnackbarHostState() }
    // Keyed on message: each new text starts showSnackbar, which suspends until the snackbar is
    // gone, and only then is the message cleared. If another message arrives first, the effect
    // restarts and the old call is cancelled before it clears anything.
    LaunchedEffect(message) {
        message?.let {
            snackbars.showSnackbar(it)
            viewModel.dismissMessage()
        }
    }

    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the scrolling column all the height left after the SnackbarHost, so the
        // snackbar stays below the cards instead of scrolling with them.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                if (connected) "Live-Verbindung zum Server aktiv" else "Keine Live-Verbindung zum Server",
                style = MaterialTheme.typography.bodySmall,
            )
            if (permissions.canView(Feature.RUNDENSTEUERUNG)) {
                // The edit right is read once here and shared by the three round-related cards.
                val canEdit = permissions.canEdit(Feature.RUNDENSTEUERUNG)
                RundeCard(state, viewModel, canEdit, busy)
                AnzeigemodusCard(state, viewModel, canEdit, busy)
                OverlayCard(state, viewModel, canEdit, busy)
            }
            if (permissions.canView(Feature.ANZEIGE_VERBINDEN)) {
                // Unlike the other cards, this one gets a single flag that already combines the
                // edit right with busy.
                VerbindenCard(viewModel, permissions.canEdit(Feature.ANZEIGE_VERBINDEN) && !busy)
            }
            if (permissions.canView(Feature.QR_CODES)) {
                ZugangscodesCard(viewModel, permissions.canEdit(Feature.QR_CODES), busy)
            }
        }
        SnackbarHost(snackbars)
    }
}

@Composable
private fun RundeCard(state: StateDto?, viewModel: SteuerungViewModel, canEdit: Boolean, busy: Boolean) {
    var target by remember { mutableStateOf("") }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // While state is null, both numbers show as 0.
            Text(
                "Runde ${state?.currentRound ?: 0} von ${state?.roundCount ?: 0}",
                style = MaterialTheme.typography.titleMedium,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = PreviousRoundRef(viewModel), enabled = canEdit && !busy, content = S.previousButton)
                Button(onClick = NextRoundRef(viewModel), enabled = canEdit && !busy, content = S.nextButton)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Non-digits are stripped as the user types, so "1a2" becomes 12. toIntOrNull
                // below therefore fails only for an empty field or a number too large for Int, and
                // in either case the button does nothing.
                OutlinedTextField(
                    value = target,
                    onValueChange = { target = it.filter(Char::isDigit) },
                    label = { Text("Runde (1 bis ${state?.roundCount ?: 0})") },
                    enabled = canEdit,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.weight(1f),
                )
                // Any parsed number goes to goToRound; there is no range check against roundCount
                // on this side, so with 5 rounds an input of 9 is still sent.
                Button(
                    onClick = { target.toIntOrNull()?.let(viewModel::goToRound) },
                    enabled = canEdit && !busy,
                ) {
                    Text("Zu Runde $target")
                }
            }
        }
    }
}

/**
 * Radio rows for the entries of DISPLAY_MODES plus a field for the switching interval. A row is
 * selected when its key equals state.displayMode, so no row is selected while state is null or the
 * mode is not in the list.
 */
@Composable
private fun AnzeigemodusCard(state: StateDto?, viewModel: SteuerungViewModel, canEdit: Boolean, busy: Boolean) {
    // Keyed on the stored interval, so a new value from the server replaces unsaved input.
    var interval by remember(state?.displayIntervalSeconds) {
        // Without a stored interval the field starts at 10; only digits are kept, so typing 15s
        // leaves 15.
        mutableStateOf((state?.displayIntervalSeconds ?: 10).toString())
    }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Bildschirmmodus", style = MaterialTheme.typography.titleMedium)
            DISPLAY_MODES.forEach { (mode, label) ->
                val selected = state?.displayMode == mode
                // Putting selectable on the whole Row and passing onClick = null to the
                // RadioButton makes the full row the single click target and gives it radio
                // semantics.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = selected,
                            enabled = canEdit && !busy,
                            role = Role.RadioButton,
                            onClick = { viewModel.setDisplayMode(mode) },
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = selected, onClick = null, enabled = canEdit && !busy)
                    Text(label)
                }
            }
            OutlinedTextField(
                value = interval,
                onValueChange = { interval = it.filter(Char::isDigit) },
                label = S.switchIntervalLabel,
                enabled = canEdit,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
            )
            // An empty field gives null and the click is ignored; 0 is passed on unchanged.
            Button(
                onClick = { interval.toIntOrNull()?.let(viewModel::setDisplayInterval) },
                enabled = canEdit && !busy,
                content = S.saveSwitchIntervalButton,
            )
        }
    }
}

@Composable
private fun OverlayCard(state: StateDto?, viewModel: SteuerungViewModel, canEdit: Boolean, busy: Boolean) {
    // Keyed on the stored overlayText, so an update from the server replaces unsent edits. The
    // text is sent only when the switch is toggled, together with the new on/off value.
    var text by remember(state?.overlayText) { mutableStateOf(state?.overlayText ?: "") }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Text-Overlay", style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                label = S.displayTextLabel,
                enabled = canEdit,
                modifier = Modifier.fillMaxWidth(),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Overlay ${if (state?.overlayActive == true) "an" else "aus"}", Modifier.weight(1f))
                // The switch shows the server's overlayActive, not a local value, so it flips only
                // once the state flow reports the change.
                Switch(
                    checked = state?.overlayActive == true,
                    onCheckedChange = { viewModel.setOverlay(it, text) },
                    enabled = canEdit && !busy,
                )
            }
        }
    }
}

/**
 * The connect QR code lives in the view model's connectQrCode. The dialog is shown while that flow
 * holds a bitmap, and both ways of closing it call clearConnectQrCode.
 */
@Composable
private fun VerbindenCard(viewModel: SteuerungViewModel, enabled: Boolean) {
    val qrCode by viewModel.connectQrCode.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ProvideTextStyle(MaterialTheme.typography.titleMedium, S.connectDisplayLabel)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = viewModel::loadConnectQrCode, enabled = enabled, content = S.showQrCodeButton)
                // shareSpielplan suspends and takes a Context, so it runs in this composition's
                // scope with the context captured during composition.
                OutlinedButton(
                    onClick = { scope.launch { shareSpielplan(context, viewModel) } },
                    enabled = enabled,
                    content = S.pdfButton,
                )
            }
        }
    }
    qrCode?.let { bitmap ->
        AlertDialog(
            onDismissRequest = viewModel::clearConnectQrCode,
            confirmButton = { TextButton(onClick = viewModel::clearConnectQrCode, content = S.closeButton) },
            text = { QrImage(bitmap) },
        )
    }
}

@Composable
private fun QrImage(bitmap: Bitmap) {
    // With contentDescription null, accessibility services skip the image.
    Image(bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth())
}

/**
 * Lists the display access tokens and offers QR, edit, delete, create and restore. Each dialog
 * below is driven by its own local state value and closes by setting that value back to null or
 * false.
 */
@Composable
private fun ZugangscodesCard(viewModel: SteuerungViewModel, canEdit: Boolean, busy: Boolean) {
    val tokens by viewModel.accessTokens.collectAsState()
    // LaunchedEffect(Unit) runs loadAccessTokens once when the card enters the composition, not
    // again on recomposition.
    LaunchedEffect(Unit) { viewModel.loadAccessTokens() }
    var name by remember { mutableStateOf("") }
    // New codes default to valid from now until the same time tomorrow. Both are computed once,
    // when the card first composes, so the defaults do not move forward while the page stays open.
    var validFrom by remember { mutableStateOf(nowPlusDays(0)) }
    var validUntil by remember { mutableStateOf(nowPlusDays(1)) }
    // Offene Dialoge: QR-Bild, Gültigkeit bearbeiten, Löschen bestätigen, Wiederherstellen.
    var qrCode by remember { mutableStateOf<Bitmap?>(null) }
    var editing by remember { mutableStateOf<DisplayAccessTokenDto?>(null) }
    var deleting by remember { mutableStateOf<DisplayAccessTokenDto?>(null) }
    var restoring by remember { mutableStateOf(false) }
    val actionsEnabled = canEdit && !busy

    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ProvideTextStyle(MaterialTheme.typography.titleMedium, S.timedQrCodeLabel)
            tokens.forEach { token ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(token.id, style = MaterialTheme.typography.titleSmall)
                        token.name?.let { Text(it) }
                        Text("${token.validFrom} – ${token.validUntil}", style = MaterialTheme.typography.bodySmall)
                    }
                    // The QR bitmap comes back through a callback and is kept in this card's
                    // state, unlike the connect QR code, which stays in the view model.
                    IconButton(
                        onClick = { viewModel.loadAccessTokenQrCode(token.id) { qrCode = it } },
                        enabled = actionsEnabled,
                        content = S.qrCodeIcon,
                    )
                    IconButton(onClick = { editing = token }, enabled = actionsEnabled, content = S.editValidityIcon)
                    IconButton(onClick = { deleting = token }, enabled = actionsEnabled, content = S.deleteIcon)
                }
                HorizontalDivider()
            }
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                label = S.nameLabel,
                enabled = canEdit,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // Passing canEdit disables the calendar button as well as the field.
            DateTimePickerField("Gültig ab", validFrom, { validFrom = it }, canEdit, Modifier.fillMaxWidth())
            DateTimePickerField("Gültig bis", validUntil, { validUntil = it }, canEdit, Modifier.fillMaxWidth())
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The inputs are sent as they are, including an empty name, and the fields are not
                // reset afterwards.
                Button(
                    onClick = { viewModel.createAccessToken(name, validFrom, validUntil) },
                    enabled = actionsEnabled,
                    content = S.createQrCodeButton,
                )
                OutlinedButton(onClick = { restoring = true }, enabled = actionsEnabled, content = S.restoreCodeButton)
            }
        }
    }

    qrCode?.let { bitmap ->
        AlertDialog(
            onDismissRequest = { qrCode = null },
            confirmButton = { TextButton(onClick = { qrCode = null }, content = S.dialogCloseButton) },
            text = { QrImage(bitmap) },
        )
    }
    editing?.let { token ->
        var from by remember(token) { mutableStateOf(token.validFrom) }
        var until by remember(token) { mutableStateOf(token.validUntil) }
        // Saving sends the update and closes the dialog at once, without waiting for the reply.
        AlertDialog(
            onDismissRequest = { editing = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.updateAccessTokenValidity(token.id, from, until)
                        editing = null
                    },
                    content = S.saveButton,
                )
            },
            dismissButton = { TextButton(onClick = { editing = null }, content = S.editCancelButton) },
            title = { Text(token.id) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // These pickers keep the default enabled = true; the dialog itself can only be
                    // opened through a button that needs actionsEnabled.
                    DateTimePickerField("Gültig ab", from, { from = it })
                    DateTimePickerField("Gültig bis", until, { until = it })
                }
            },
        )
    }
    // Deletion needs this second confirmation, and the dialog closes right after the call is made.
    deleting?.let { token ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.deleteAccessToken(token.id)
                        deleting = null
                    },
                    content = S.deleteConfirmButton,
                )
            },
            dismissButton = { TextButton(onClick = { deleting = null }, content = S.deleteCancelButton) },
            title = S.deleteQrCodeQuestion,
            text = S.disconnectWarningLabel,
        )
    }
    if (restoring) {
        // RestoreDialog keeps its inputs in its own remembered state, so closing and reopening it
        // starts again with empty fields and fresh now and tomorrow defaults.
        RestoreDialog(viewModel, onClose = { restoring = false })
    }
}

/** Stellt einen verlorenen Zugangscode anhand seines ausdruckbaren Codes mit neuer Gültigkeit wieder her. */
@Composable
private fun RestoreDialog(viewModel: SteuerungViewModel, onClose: () -> Unit) {
    var code by remember { mutableStateOf("") }
    var name by remember { mutableStateOf("") }
    var validFrom by remember { mutableStateOf(nowPlusDays(0)) }
    var validUntil by remember { mutableStateOf(nowPlusDays(1)) }
    // Confirming passes the code and name exactly as typed and closes at once; the outcome of
    // restoreAccessToken is not awaited here.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(
                onClick = {
                    viewModel.restoreAccessToken(code, name, validFrom, validUntil)
                    onClose()
                },
                content = S.restoreButton,
            )
        },
        dismissButton = { TextButton(onClick = onClose, content = S.restoreCancelButton) },
        title = S.restoreCodeTitle,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it },
                    label = S.codeLabel,
                    placeholder = S.codePlaceholder,
                    singleLine = true,
                )
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = S.nameLabelDialog,
                    singleLine = true,
                )
                // As in the edit dialog, the pickers stay enabled, because this dialog opens only
                // through the restore button, which needs actionsEnabled.
                DateTimePickerField("Gültig ab", validFrom, { validFrom = it })
                DateTimePickerField("Gültig bis", validUntil, { validUntil = it })
            }
        },
    )
}
