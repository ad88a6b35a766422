/*
 * Stores each navigation destination and the menu icon as a composable lambda, created once in a
 * private field. Each public getter returns that stored object, so every read yields the same
 * lambda instance. The destination lambdas ignore their NavBackStackEntry and show their screen
 * without arguments.
 */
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

internal object AppScaffoldLambdas {
  /**
   * The back stack entry parameter is unused here, so this screen receives no route arguments
   * through this lambda.
   */
  private var _spielplanDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
        SpielplanScreen()
      }

  private var _benutzerDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
        BenutzerScreen()
      }

  private var _meinKontoDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
        MeinKontoScreen()
      }

  private var _hilfeDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
        HilfeScreen()
      }

  /**
   * contentDescription gives screen readers a label for the otherwise text-free icon.
   */
  private var _menuIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Menu, contentDescription = "Menü öffnen")
  }

  /**
   * Read-only view of the private var. Nothing in this object reassigns it, so it stays the lambda
   * set above.
   */
  val spielplanDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    get() = _spielplanDestination

  val benutzerDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    get() = _benutzerDestination

  val meinKontoDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    get() = _meinKontoDestination

  val hilfeDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    get() = _hilfeDestination

  val menuIcon: @Composable () -> Unit
    get() = _menuIcon
}
