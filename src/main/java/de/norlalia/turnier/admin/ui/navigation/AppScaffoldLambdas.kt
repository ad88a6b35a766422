package de.norlalia.turnier.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.norlalia.turnier.admin.benutzer.BenutzerScreen
import de.norlalia.turnier.admin.meinkonto.MeinKontoScreen
import de.norlalia.turnier.admin.spielplan.SpielplanScreen
import de.norlalia.turnier.admin.ui.hilfe.HilfeScreen

/**
 * Holds each composable lambda as a single shared instance, so the same object is passed on every
 * recomposition instead of a new lambda each time.
 */
internal object ComposableSingletonsAppScaffoldKt {
  /**
   * The navigation entry argument is ignored; each destination renders its screen without reading
   * route arguments.
   */
  private var _lambda_1272956193: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
        SpielplanScreen()
      }

  private var _lambda_1500471876: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
        BenutzerScreen()
      }

  private var _lambda_1576310437: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
        MeinKontoScreen()
      }

  private var _lambda_1652148998: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
        HilfeScreen()
      }

  /**
   * The content description is the spoken label for the menu icon, as the icon itself has no text.
   */
  private var _lambda_333985109: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Menu, contentDescription = "Menü öffnen")
  }

  /**
   * The JvmName pins the getter's JVM method name to match the backtick-quoted property name, so
   * callers keep linking to this exact accessor.
   */
  val `lambda_1272956193`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    @JvmName(name = "getLambda_1272956193")
    get() = _lambda_1272956193

  val `lambda_1500471876`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    @JvmName(name = "getLambda_1500471876")
    get() = _lambda_1500471876

  val `lambda_1576310437`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    @JvmName(name = "getLambda_1576310437")
    get() = _lambda_1576310437

  val `lambda_1652148998`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    @JvmName(name = "getLambda_1652148998")
    get() = _lambda_1652148998

  val `lambda_333985109`: @Composable () -> Unit
    @JvmName(name = "getLambda_333985109")
    get() = _lambda_333985109
}
