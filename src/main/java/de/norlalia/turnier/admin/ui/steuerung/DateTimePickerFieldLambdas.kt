/*
 * Holds the fixed texts and the icon of a date and time picker field as composable lambdas on a
 * singleton, so callers reuse one instance on each recomposition. Entries with a RowScope receiver
 * fit button content slots, and the plain ones fit title and icon slots.
 */
package de.norlalia.turnier.admin.ui.steuerung

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditCalendar
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * This suppression covers the unchecked casts from the result of composableLambdaInstance to plain
 * composable function types.
 */
@Suppress("UNCHECKED_CAST")
internal object DateTimePickerFieldLambdas {
  internal val titleChooseDateTime: @Composable () -> Unit =
      composableLambdaInstance(-1907553094,
      false, @Composable {
    Text(text = "Datum & Uhrzeit wählen")
  }) as @Composable () -> Unit

  internal val cancelButton: @Composable RowScope.() -> Unit = {
    Text(text = "Abbrechen")
  }

  internal val applyButton: @Composable RowScope.() -> Unit = {
    Text(text = "Übernehmen")
  }

  internal val weiterButton: @Composable RowScope.() -> Unit = {
    Text(text = "Weiter")
  }

  /**
   * abbrechenButton shows the same text as cancelButton but is a separate value, so rewording one
   * leaves the other unchanged.
   */
  internal val abbrechenButton: @Composable RowScope.() -> Unit = {
    Text(text = "Abbrechen")
  }

  internal val editCalendarIcon: @Composable () -> Unit =
      composableLambdaInstance(998436186,
      false, @Composable {
    Icon(imageVector = Icons.Filled.EditCalendar, contentDescription = "Datum & Uhrzeit wählen")
  }) as @Composable () -> Unit
}
