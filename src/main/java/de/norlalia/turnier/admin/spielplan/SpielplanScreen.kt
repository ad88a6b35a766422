/*
 * Renders the tournament schedule screen from the view model's state flow. While there is no state
 * or the schedule is not ready, it shows a hint text. Otherwise it lays out one card per round in
 * a scrolling column. Each card lists its pairs, and each pair lists its lanes. Rendering only
 * reads state and never writes back to the view model.
 */
package de.norlalia.turnier.admin.spielplan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import de.norlalia.turnier.admin.data.PairDto
import de.norlalia.turnier.admin.data.RoundDto

@Composable
fun SpielplanScreen(viewModel: SpielplanViewModel = hiltViewModel()) {
    // Recomposes on every new state emission; the value can be null before the first state
    // arrives.
    val state by viewModel.state.collectAsState()

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A local copy lets the compiler smart-cast the delegated state after the null check.
        val s = state
        if (s == null || !s.scheduleReady) {
            Text(
                "Noch kein Spielplan. Er wird auf der Seite Einrichtung erzeugt.",
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            // A ready schedule whose rounds are null leaves the column empty, with no hint text.
            s.rounds?.forEach { round ->
                RoundCard(round, isCurrent = round.number == s.currentRound)
            }
        }
    }
}

@Composable
private fun RoundCard(dto: RoundDto, isCurrent: Boolean) {
    Card(Modifier.fillMaxWidth()) {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // For example, round 3 with currentRound 3 gets the " (aktuell)" suffix and the
            // primary colour.
            Text(
                "Runde ${dto.number}${if (isCurrent) " (aktuell)" else ""}",
                style = MaterialTheme.typography.titleMedium,
                color = if (isCurrent) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.onSurface,
            )
            dto.pairs.forEachIndexed { index, pair ->
                if (index > 0) HorizontalDivider()
                PairRow(pair)
            }
        }
    }
}

@Composable
private fun PairRow(dto: PairDto) {
    Column(Modifier.padding(vertical = 4.dp)) {
        dto.lanes.forEach { lane ->
            val text = if (lane.free) {
                "Bahn ${lane.lane}: frei"
            } else {
                "Bahn ${lane.lane}: ${lane.playerName} (${lane.teamName})"
            }
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
