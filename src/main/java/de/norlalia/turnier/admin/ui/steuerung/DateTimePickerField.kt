/*
 * Formats validity times and offers a read-only field that edits them through two dialogs driven
 * by step. The icon sets step to 1 to show the DatePicker. Confirming a date stores it and sets
 * step to 2, and the TimePicker dialog then joins date and time into a DATE_TIME_FORMAT string for
 * onValueChange. Dismissing either dialog returns to 0 and reports nothing. Both pickers start
 * from the parsed value, or from now when the value does not parse.
 */
package de.norlalia.turnier.admin.ui.steuerung

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Format der Gültigkeitszeiten im Wire-Vertrag, z. B. "2026-12-13T18:30". */
internal val DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")

/** Jetzt plus [days] Tage, minutengenau im Format [DATE_TIME_FORMAT]. */
internal fun nowPlusDays(days: Long): String = LocalDateTime.now().plusDays(days).format(DATE_TIME_FORMAT)

/**
 * Schreibgeschütztes Feld für eine Datum-Uhrzeit. Der Kalender-Button öffnet erst den
 * DatePicker, dann den TimePicker; "Übernehmen" meldet den Wert im Format [DATE_TIME_FORMAT].
 */
@Composable
fun DateTimePickerField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // 0 = geschlossen, 1 = Datum wählen, 2 = Uhrzeit wählen
    var step by remember { mutableStateOf(0) }
    // Holds the date confirmed in step 1 for use in step 2. Its initial value of today is never
    // used, because step 2 is reached only after that confirmation has stored a date.
    var date by remember { mutableStateOf(LocalDate.now()) }
    // A value that is not (yet) a date-time starts the pickers at the current time.
    val current = runCatching { LocalDateTime.parse(value) }.getOrElse { LocalDateTime.now() }

    // With readOnly set and an empty onValueChange, the text changes only through the dialogs or
    // through a new value from the caller.
    OutlinedTextField(
        value = value,
        onValueChange = {},
        readOnly = true,
        enabled = enabled,
        label = { Text(label) },
        trailingIcon = {
            IconButton(
                onClick = { step = 1 },
                enabled = enabled,
                content = DateTimePickerFieldLambdas.editCalendarIcon,
            )
        },
        modifier = modifier,
    )

    // The picker state is created inside this branch, so it is dropped when the dialog closes and
    // rebuilt from current each time the dialog opens.
    if (step == 1) {
        // The DatePicker works with UTC midnight millis, so both directions convert via UTC.
        val dateState = rememberDatePickerState(
            initialSelectedDateMillis = current.toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
        )
        DatePickerDialog(
            onDismissRequest = { step = 0 },
            confirmButton = {
                TextButton(
                    onClick = {
                        dateState.selectedDateMillis?.let {
                            // Reading the millis back in UTC returns the same calendar day the
                            // picker showed, whatever the device's time zone. With no selection
                            // the click does nothing and the dialog stays open.
                            date = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                            step = 2
                        }
                    },
                    content = DateTimePickerFieldLambdas.weiterButton,
                )
            },
            dismissButton = {
                TextButton(onClick = { step = 0 }, content = DateTimePickerFieldLambdas.abbrechenButton)
            },
        ) {
            DatePicker(state = dateState, title = DateTimePickerFieldLambdas.titleChooseDateTime)
        }
    }

    if (step == 2) {
        // Starts at the hour and minute of the value, for example 18 and 30 for a value ending in
        // T18:30, in 24-hour mode to match the HH pattern.
        val timeState = rememberTimePickerState(initialHour = current.hour, initialMinute = current.minute, is24Hour = true)
        AlertDialog(
            onDismissRequest = { step = 0 },
            confirmButton = {
                TextButton(
                    onClick = {
                        onValueChange(LocalDateTime.of(date, LocalTime.of(timeState.hour, timeState.minute)).format(DATE_TIME_FORMAT))
                        step = 0
                    },
                    content = DateTimePickerFieldLambdas.applyButton,
                )
            },
            dismissButton = {
                TextButton(onClick = { step = 0 }, content = DateTimePickerFieldLambdas.cancelButton)
            },
            text = { TimePicker(state = timeState) },
        )
    }
}
