// Stub: one tournament of the stand-in server — teams, lane layout, schedule and results, as the app reads them in StateDto.
package de.norlalia.turnier.stub

import de.norlalia.turnier.admin.data.LaneDto
import de.norlalia.turnier.admin.data.PairDto
import de.norlalia.turnier.admin.data.RoundDto
import de.norlalia.turnier.admin.data.ShooterResultDto
import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.data.TeamDto
import de.norlalia.turnier.admin.data.TeamResultsDto
import de.norlalia.turnier.admin.data.TournamentSummaryDto
import de.norlalia.turnier.admin.einrichtung.LayoutTemplates

/** Refusal of a request: becomes an ApiError body with this status. */
internal class Fail(val status: Int, message: String, val state: StateDto? = null) : Exception(message)

/** One shooter's result as sent by the app. */
internal class Shot(val discs: List<Int?>, val rings: Int?, val struck: Boolean)

/** A parsed lane layout; groups are lane pairs (rotating-pairs) or single lanes (fixed-per-team). */
internal class Layout(val name: String, val mode: String, val groups: List<List<Int>>) {
    val lanes get() = groups.flatten()
    val maxTeams get() = if (mode == ROTATING) groups.size * 2 else groups.size
}

internal const val ROTATING = "rotating-pairs"
internal const val FIXED = "fixed-per-team"

private val PALETTE = listOf("#c0392b", "#2471a3", "#229954", "#d68910", "#7d3c98", "#17a589", "#ba4a00", "#2e4053")

internal fun letter(index: Int) = ('A' + index).toString()

internal fun defaultTeam(index: Int) = TeamDto(
    index = index,
    letter = letter(index),
    name = "Mannschaft ${letter(index)}",
    color = PALETTE[index % PALETTE.size],
    players = (1..4).map { "Spieler $it" },
)

/**
 * Parses the layout text of einrichtung/LayoutTemplates: `name:`, `mode:` and `lanes:` lines,
 * '#' starts a comment. Errors name the line.
 */
internal fun parseLayout(source: String): Layout {
    val entries = mutableMapOf<String, Pair<Int, String>>()
    source.lines().forEachIndexed { i, raw ->
        val line = raw.substringBefore('#').trim()
        if (line.isEmpty()) return@forEachIndexed
        val key = line.substringBefore(':', "").trim()
        if (key !in setOf("name", "mode", "lanes")) throw Fail(400, "Zeile ${i + 1}: „$line“ wird nicht verstanden.")
        entries[key] = (i + 1) to line.substringAfter(':').trim()
    }
    fun entry(key: String) = entries[key] ?: throw Fail(400, "Die Zeile „$key: …“ fehlt.")
    val (nameLine, name) = entry("name")
    if (name.isEmpty()) throw Fail(400, "Zeile $nameLine: Der Name fehlt.")
    val (modeLine, mode) = entry("mode")
    val kind = when (mode) {
        ROTATING -> "pair"
        FIXED -> "lane"
        else -> throw Fail(400, "Zeile $modeLine: Unbekannter Modus „$mode“ (erlaubt: $ROTATING, $FIXED).")
    }
    val (lanesLine, lanesText) = entry("lanes")
    val pattern = if (kind == "pair") Regex("""pair\((\d+),(\d+)\)""") else Regex("""lane\((\d+)\)""")
    val groups = lanesText.split(Regex(""",(?![^(]*\))""")).map { token ->
        val match = pattern.matchEntire(token.replace(" ", ""))
            ?: throw Fail(400, "Zeile $lanesLine: „${token.trim()}“ ist keine gültige Angabe, erwartet $kind(…).")
        match.groupValues.drop(1).map { it.toInt() }
    }
    val lanes = groups.flatten()
    lanes.firstOrNull { lane -> lanes.count { it == lane } > 1 }
        ?.let { throw Fail(400, "Zeile $lanesLine: Bahn $it ist doppelt angegeben.") }
    return Layout(name, mode, groups)
}

/** The state fields that follow from a layout. */
internal fun StateDto.withLayout(templateId: String?, source: String): StateDto {
    val layout = parseLayout(source)
    return copy(
        layoutId = templateId ?: LayoutTemplates.CUSTOM_ID,
        layoutName = layout.name,
        layoutMode = layout.mode,
        layoutSource = source,
        laneCount = layout.lanes.size,
        laneNumbers = layout.lanes,
        maxTeamsForLayout = layout.maxTeams,
    )
}

internal fun StateDto.withoutSchedule() = copy(rounds = emptyList(), roundCount = 0, currentRound = 0, scheduleReady = false)

/** Builds the schedule from the teams and the layout: round robin on lane pairs or fixed lanes. */
internal fun StateDto.withSchedule(): StateDto {
    val layout = parseLayout(layoutSource)
    if (teams.size < 2) throw Fail(400, "Für einen Spielplan braucht es mindestens zwei Mannschaften.")
    if (teams.size > layout.maxTeams) {
        throw Fail(400, "Das Bahn-Layout „${layout.name}“ reicht für höchstens ${layout.maxTeams} Mannschaften.")
    }
    fun lane(number: Int, team: TeamDto?, player: Int) =
        if (team == null) LaneDto(number, free = true)
        else LaneDto(number, playerName = team.players.getOrElse(player) { "" }, teamName = team.name)

    val rounds = if (layout.mode == ROTATING) {
        // Kreisverfahren: Platz 0 bleibt, die anderen rücken je Runde weiter; null = spielfrei.
        val slots = teams.toMutableList<TeamDto?>().apply { if (size % 2 == 1) add(null) }
        (1 until slots.size).map { round ->
            val matches = (0 until slots.size / 2)
                .map { slots[it] to slots[slots.size - 1 - it] }
                .filter { it.first != null && it.second != null }
            slots.add(1, slots.removeAt(slots.size - 1))
            RoundDto(round, layout.groups.mapIndexed { i, group ->
                val (a, b) = matches.getOrNull(i) ?: (null to null)
                PairDto(listOf(
                    lane(group[0], a, (round - 1) % maxOf(1, a?.players?.size ?: 1)),
                    lane(group[1], b, (round - 1) % maxOf(1, b?.players?.size ?: 1)),
                ))
            })
        }
    } else {
        (1..playersPerTeam).map { round ->
            RoundDto(round, layout.groups.mapIndexed { i, group -> PairDto(listOf(lane(group[0], teams.getOrNull(i), round - 1))) })
        }
    }
    return copy(
        rounds = rounds,
        roundCount = rounds.size,
        scheduleReady = true,
        currentRound = currentRound.coerceIn(1, maxOf(1, rounds.size)),
    )
}

internal class Tournament(val id: Long, var s: StateDto) {
    /** Results by (team index, player index). */
    var shots = mutableMapOf<Pair<Int, Int>, Shot>()

    val summary get() = TournamentSummaryDto(id, s.tournamentName, s.eventDate)

    /** Teams changed: keeps counts in step and the schedule, if any, in step with the names. */
    fun setTeams(teams: List<TeamDto>) {
        val countChanged = teams.size != s.teams.size
        s = s.copy(
            teams = teams,
            teamCount = teams.size,
            playersPerTeam = teams.maxOfOrNull { it.players.size } ?: s.playersPerTeam,
        )
        shots = shots.filterKeys { (team, player) -> player < (teams.getOrNull(team)?.players?.size ?: 0) }.toMutableMap()
        if (s.scheduleReady) s = if (countChanged) s.withoutSchedule() else s.withSchedule()
    }

    /** Takes content and results from a state, e.g. an imported configuration. */
    fun load(from: StateDto, version: Long) {
        s = from.copy(version = version, tournamentId = id, tournaments = emptyList(), results = emptyList())
        shots = from.results.flatMap { team ->
            team.shooters.filter { it.rings != null || it.discs.isNotEmpty() }
                .map { (team.teamIndex to it.number - 1) to Shot(it.discs, it.rings, it.struck) }
        }.toMap().toMutableMap()
    }

    fun state(all: List<TournamentSummaryDto>) = s.copy(
        tournamentId = id,
        tournaments = all,
        tournamentSwitchable = true,
        results = results(),
        resultsAvailable = shots.isNotEmpty(),
    )

    private fun results(): List<TeamResultsDto> {
        val unplaced = s.teams.map { team ->
            val shooters = team.players.mapIndexed { p, name ->
                val shot = shots[team.index to p]
                val rings = shot?.rings ?: shot?.discs?.filterNotNull()?.takeIf { it.isNotEmpty() }?.sum()
                ShooterResultDto(
                    number = p + 1,
                    name = name,
                    discs = shot?.discs ?: emptyList(),
                    rings = rings,
                    totalRings = rings,
                    struck = shot?.struck ?: false,
                    counted = rings != null && shot?.struck != true,
                )
            }
            val counted = shooters.filter { it.counted }
            val candidate = if (counted.size > 3) counted.minBy { it.rings!! }.number else null
            TeamResultsDto(
                teamIndex = team.index,
                letter = team.letter,
                name = team.name,
                color = team.color,
                total = counted.sumOf { it.rings!! },
                tens = counted.sumOf { shooter -> shooter.discs.count { it == 10 } },
                scoredCount = counted.size,
                shooters = shooters.map { it.copy(candidate = it.number == candidate) },
            )
        }
        return unplaced.map { team ->
            team.copy(place = 1 + unplaced.count { it.total > team.total || (it.total == team.total && it.tens > team.tens) })
        }
    }
}
