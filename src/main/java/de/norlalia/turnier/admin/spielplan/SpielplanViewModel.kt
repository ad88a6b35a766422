/*
 * Hands the repository's nullable tournament state flow straight to the UI, with Hilt injecting
 * the repository; the view model keeps no state or logic of its own.
 */
package de.norlalia.turnier.admin.spielplan

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.network.TournamentRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SpielplanViewModel @Inject constructor(
    tournamentRepository: TournamentRepository,
) : ViewModel() {
    /** Der aktuelle Turnierstand aus dem Repository. */
    val state: StateFlow<StateDto?> = tournamentRepository.state
}
