package de.norlalia.turnier.admin.design

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Held as top-level values so every recomposition passes the same lambda instance instead of
 * creating a new one.
 */
private val colorHexLabel1: @Composable () -> Unit = { Text("Farbe (#rrggbb)") }

/**
 * The RowScope receiver matches the Material3 button content slot, so these can be passed directly
 * as button content.
 */
private val accentSaveButtonText: @Composable RowScope.() -> Unit = { Text("Akzentfarbe speichern") }

private val textStyleSaveButtonText: @Composable RowScope.() -> Unit = { Text("Textgestaltung speichern") }

/**
 * Same text as colorHexLabel1, kept as a separate value for the second colour field.
 */
private val colorHexLabel2: @Composable () -> Unit = { Text("Farbe (#rrggbb)") }

private val uploadSoundOutlinedButtonText: @Composable RowScope.() -> Unit = { Text("MP3-Datei hochladen") }

private val saveSoundButtonText: @Composable RowScope.() -> Unit = { Text("Signalton speichern") }

private val confirmDeleteSoundText: @Composable () -> Unit = { Text("Datei wirklich löschen?") }

private val deleteTextButtonText: @Composable RowScope.() -> Unit = { Text("Löschen") }

private val cancelTextButtonText: @Composable RowScope.() -> Unit = { Text("Abbrechen") }
