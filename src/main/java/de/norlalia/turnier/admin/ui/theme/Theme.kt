/*
 * Sets the app's Material 3 look with a fixed light scheme, a fixed dark scheme and a composable
 * that picks one and places content on a full-size background surface.
 */
package de.norlalia.turnier.admin.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * These are public, unlike the schemes. TurnierGreen becomes the light scheme's primary and
 * TurnierGold the dark scheme's primary.
 */
val TurnierGreen = Color(0xFF1F6E42)
val TurnierGreenDark = Color(0xFF113C24)
val TurnierGold = Color(0xFFF0C75E)

/**
 * Roles not listed keep lightColorScheme's defaults. surfaceContainer equals background here, so
 * plain containers blend with the page.
 */
private val LightColors = lightColorScheme(
    primary = TurnierGreen,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFC8E6D5),
    onPrimaryContainer = Color(0xFF062C16),
    secondary = Color(0xFFB8912F),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFF3E4C0),
    onSecondaryContainer = Color(0xFF3A2E00),
    background = Color(0xFFF2F6F2),
    onBackground = Color(0xFF142018),
    surface = Color(0xFFFFFFFF),
    onSurface = Color(0xFF142018),
    surfaceVariant = Color(0xFFE4ECE4),
    onSurfaceVariant = Color(0xFF57685C),
    error = Color(0xFFB91C1C),
    onError = Color.White,
    errorContainer = Color(0xFFF8D7D7),
    onErrorContainer = Color(0xFF410E0B),
    outline = Color(0xFFD3DDD2),
    outlineVariant = Color(0xFFE7EDE6),
    surfaceContainer = Color(0xFFF2F6F2),
    surfaceContainerHigh = Color(0xFFECF2EC),
    surfaceContainerHighest = Color(0xFFE6EDE5),
    surfaceContainerLow = Color(0xFFF8FAF8),
    surfaceContainerLowest = Color(0xFFFFFFFF),
)

/**
 * TurnierGold takes the primary role here, so the brand accent differs between modes. Roles not
 * listed keep darkColorScheme's defaults.
 */
private val DarkColors = darkColorScheme(
    primary = TurnierGold,
    onPrimary = Color(0xFF3A2E00),
    primaryContainer = Color(0xFF5C4A12),
    onPrimaryContainer = Color(0xFFFFE8AE),
    secondary = Color(0xFF6FBE94),
    onSecondary = Color(0xFF05341C),
    secondaryContainer = Color(0xFF0F3F26),
    onSecondaryContainer = Color(0xFFB7EBCB),
    background = Color(0xFF0E1F17),
    onBackground = Color(0xFFECEFEA),
    surface = Color(0xFF142A1F),
    onSurface = Color(0xFFECEFEA),
    surfaceVariant = Color(0xFF1D3327),
    onSurfaceVariant = Color(0xFFB7C4BB),
    error = Color(0xFFFF6B5C),
    onError = Color(0xFF4A0800),
    errorContainer = Color(0xFF63140C),
    onErrorContainer = Color(0xFFFFDAD3),
    outline = Color(0xFF3E5548),
    outlineVariant = Color(0xFF2A3F33),
    surfaceContainer = Color(0xFF16291E),
    surfaceContainerHigh = Color(0xFF1D3226),
    surfaceContainerHighest = Color(0xFF243B2E),
    surfaceContainerLow = Color(0xFF11241A),
    surfaceContainerLowest = Color(0xFF0A1911),
)

/**
 * darkTheme defaults to the system setting at each call, so callers pass it only to force a mode.
 */
@Composable
fun TurnierAdminTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Only colorScheme is set, so typography and shapes stay at MaterialTheme's defaults.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
    ) {
        // The Surface sits inside MaterialTheme, so colorScheme.background resolves to the chosen
        // scheme. fillMaxSize paints all the available space behind the content.
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            content()
        }
    }
}
