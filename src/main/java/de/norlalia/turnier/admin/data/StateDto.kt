/*
 * Holds one serializable snapshot of the tournament admin state, combining event details, display
 * settings, schedule progress, teams, rounds, lane layout and results in a single object that
 * kotlinx.serialization encodes and decodes.
 */
package de.norlalia.turnier.admin.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks a field fills in that default. Only
 * version is nullable and stays null when absent; accentColor, displayMode, displayIntervalSeconds
 * and tournamentSwitchable default to non-empty, non-zero or true values.
 */
@Serializable
data class StateDto(
    val version: Long? = null,
    val tournamentName: String = "",
    val organizer: String = "",
    val location: String = "",
    val eventDate: String = "",
    val accentColor: String = "#1f6e42",
    val appearance: AppearanceDto = AppearanceDto(),
    val testMode: Boolean = false,
    val autoPlayEnabled: Boolean = false,
    val scheduleReady: Boolean = false,
    val currentRound: Int = 0,
    val roundCount: Int = 0,
    val overlayActive: Boolean = false,
    val overlayText: String = "",
    val updatedAt: String = "",
    val lastAction: String = "",
    val updatedBy: String = "",
    val teamCount: Int = 0,
    val playersPerTeam: Int = 0,
    val teams: List<TeamDto> = emptyList(),
    val rounds: List<RoundDto> = emptyList(),
    val layoutId: String = "",
    val layoutName: String = "",
    val layoutMode: String = "",
    val layoutSource: String = "",
    val laneCount: Int = 0,
    val laneNumbers: List<Int> = emptyList(),
    val maxTeamsForLayout: Int = 0,
    val results: List<TeamResultsDto> = emptyList(),
    val resultsAvailable: Boolean = false,
    val displayMode: String = "rotate",
    val displayIntervalSeconds: Int = 10,
    val tournamentId: Long = 0,
    val tournaments: List<TournamentSummaryDto> = emptyList(),
    val tournamentSwitchable: Boolean = true,
)
