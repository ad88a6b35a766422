/*
 * Collects the fixed German labels, button texts, icons and prompts of the control screen as
 * composable lambdas on one object, so every screen or dialog that uses them gets the same
 * instance on each recomposition. They cover stepping back and forth, the switch interval, the
 * display text, connecting a display by QR code, and dialogs to create, delete, rename and restore
 * codes. Values with a RowScope receiver are button content, whose children are laid out in a row.
 * Plain lambdas go into label, title, placeholder and icon slots.
 */
package de.norlalia.turnier.admin.ui.steuerung

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * This silences the unchecked casts from composableLambdaInstance results to composable function
 * types.
 */
@Suppress("UNCHECKED_CAST")
internal object SteuerungScreenLambdas {
  internal val previousButton: @Composable RowScope.() -> Unit = {
    Text(text = "◀ Vorherige")
  }

  internal val nextButton: @Composable RowScope.() -> Unit = {
    Text(text = "Nächste ▶")
  }

  /**
   * The range 5 to 300 appears only in this text, and no lambda here checks input, so the wording
   * must match the limit the input handling uses.
   */
  internal val switchIntervalLabel: @Composable () -> Unit =
      composableLambdaInstance(-2100507862,
      false, @Composable {
    Text(text = "Wechselzeit in Sekunden (5 bis 300)")
  }) as @Composable () -> Unit

  internal val saveSwitchIntervalButton: @Composable RowScope.() -> Unit = {
    Text(text = "Wechselzeit speichern")
  }

  internal val displayTextLabel: @Composable () -> Unit =
      composableLambdaInstance(-145871657,
      false, @Composable {
    Text(text = "Text auf der Anzeige")
  }) as @Composable () -> Unit

  internal val showQrCodeButton: @Composable RowScope.() -> Unit = {
    Text(text = "QR-Code anzeigen")
  }

  internal val pdfButton: @Composable RowScope.() -> Unit = {
    Text(text = "Spielplan als PDF")
  }

  internal val closeButton: @Composable RowScope.() -> Unit = {
    Text(text = "Schließen")
  }

  internal val connectDisplayLabel: @Composable () -> Unit =
      composableLambdaInstance(-2002712205,
      false, @Composable {
    Text(text = "Anzeige verbinden")
  }) as @Composable () -> Unit

  /**
   * Each icon's contentDescription is what accessibility services read out, because these icons
   * carry no visible text.
   */
  internal val qrCodeIcon: @Composable () -> Unit =
      composableLambdaInstance(-2051421549,
      false, @Composable {
    Icon(imageVector = Icons.Filled.QrCode, contentDescription = "QR-Code anzeigen")
  }) as @Composable () -> Unit

  internal val editValidityIcon: @Composable () -> Unit =
      composableLambdaInstance(2090630844,
      false, @Composable {
    Icon(imageVector = Icons.Filled.Edit,
        contentDescription = "Gültigkeit anpassen")
  }) as @Composable () -> Unit

  internal val deleteIcon: @Composable () -> Unit =
      composableLambdaInstance(-972205157,
      false, @Composable {
    Icon(imageVector = Icons.Filled.Delete, contentDescription = "Löschen")
  }) as @Composable () -> Unit

  /**
   * These button lambdas supply content only, and the click handler comes from the button that
   * hosts them.
   */
  internal val createQrCodeButton: @Composable RowScope.() -> Unit = {
    Text(text = "QR-Code erzeugen")
  }

  internal val restoreCodeButton: @Composable RowScope.() -> Unit = {
    Text(text = "Code wiederherstellen")
  }

  /**
   * dialogCloseButton and closeButton, like the several Abbrechen entries, render the same text
   * yet are distinct values, so each call site can be reworded on its own.
   */
  internal val dialogCloseButton: @Composable RowScope.() -> Unit = {
    Text(text = "Schließen")
  }

  internal val timedQrCodeLabel: @Composable () -> Unit =
      composableLambdaInstance(482842820,
      false, @Composable {
    Text(text = "Zeitlich befristeter QR-Code")
  }) as @Composable () -> Unit

  internal val deleteQrCodeQuestion: @Composable () -> Unit =
      composableLambdaInstance(-1013337377,
      false, @Composable {
    Text(text = "QR-Code wirklich löschen?")
  }) as @Composable () -> Unit

  internal val disconnectWarningLabel: @Composable () -> Unit =
      composableLambdaInstance(-1581309600,
      false, @Composable {
    Text(text = "Bereits verbundene Handys werden sofort abgemeldet.")
  }) as @Composable () -> Unit

  internal val deleteConfirmButton: @Composable RowScope.() -> Unit = {
    Text(text = "Löschen")
  }

  internal val deleteCancelButton: @Composable RowScope.() -> Unit = {
    Text(text = "Abbrechen")
  }

  internal val nameLabel: @Composable () -> Unit =
      composableLambdaInstance(1752085263,
      false, @Composable {
    Text(text = "Name (nur für dich)")
  }) as @Composable () -> Unit

  internal val saveButton: @Composable RowScope.() -> Unit = {
    Text(text = "Speichern")
  }

  internal val editCancelButton: @Composable RowScope.() -> Unit = {
    Text(text = "Abbrechen")
  }

  internal val restoreCodeTitle: @Composable () -> Unit =
      composableLambdaInstance(-714222398,
      false, @Composable {
    Text(text = "Code wiederherstellen")
  }) as @Composable () -> Unit

  internal val codeLabel: @Composable () -> Unit =
      composableLambdaInstance(-238786029,
      false, @Composable {
    Text(text = "Code")
  }) as @Composable () -> Unit

  /**
   * The placeholder shows the expected code shape, two groups of four characters joined by a
   * hyphen, as a hint only, since it validates nothing.
   */
  internal val codePlaceholder: @Composable () -> Unit =
      composableLambdaInstance(11315250,
      false, @Composable {
    Text(text = "XXXX-XXXX")
  }) as @Composable () -> Unit

  /**
   * nameLabelDialog has the same text as nameLabel but is a separate instance for the dialog's
   * field.
   */
  internal val nameLabelDialog: @Composable () -> Unit =
      composableLambdaInstance(-24613814,
      false, @Composable {
    Text(text = "Name (nur für dich)")
  }) as @Composable () -> Unit

  internal val restoreButton: @Composable RowScope.() -> Unit = {
    Text(text = "Wiederherstellen")
  }

  internal val restoreCancelButton: @Composable RowScope.() -> Unit = {
    Text(text = "Abbrechen")
  }
}
