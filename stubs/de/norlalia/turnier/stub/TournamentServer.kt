// Stub: a small in-memory stand-in for the tournament server, for tests and the start command.
package de.norlalia.turnier.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import de.norlalia.turnier.admin.data.AccentColorRequest
import de.norlalia.turnier.admin.data.ApiError
import de.norlalia.turnier.admin.data.AppUserDto
import de.norlalia.turnier.admin.data.AppearanceRequest
import de.norlalia.turnier.admin.data.AutoPlayRequest
import de.norlalia.turnier.admin.data.ChangePasswordRequest
import de.norlalia.turnier.admin.data.ChangePasswordResult
import de.norlalia.turnier.admin.data.CreateAccessTokenRequest
import de.norlalia.turnier.admin.data.CreateUserRequest
import de.norlalia.turnier.admin.data.DisplayAccessTokenDto
import de.norlalia.turnier.admin.data.DisplayModeRequest
import de.norlalia.turnier.admin.data.FontStyleDto
import de.norlalia.turnier.admin.data.HeaderRequest
import de.norlalia.turnier.admin.data.LayoutCheckRequest
import de.norlalia.turnier.admin.data.LayoutCheckResult
import de.norlalia.turnier.admin.data.LayoutRequest
import de.norlalia.turnier.admin.data.MeDto
import de.norlalia.turnier.admin.data.MoveTeamRequest
import de.norlalia.turnier.admin.data.OverlayRequest
import de.norlalia.turnier.admin.data.PermissionEntryDto
import de.norlalia.turnier.admin.data.ResetRequest
import de.norlalia.turnier.admin.data.RestoreAccessTokenRequest
import de.norlalia.turnier.admin.data.RoundRequest
import de.norlalia.turnier.admin.data.SetupRequest
import de.norlalia.turnier.admin.data.ShooterResultRequest
import de.norlalia.turnier.admin.data.SoundFileDto
import de.norlalia.turnier.admin.data.SoundRequest
import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.data.TeamRequest
import de.norlalia.turnier.admin.data.TestModeRequest
import de.norlalia.turnier.admin.data.TextStyleDto
import de.norlalia.turnier.admin.data.TextStyleRequest
import de.norlalia.turnier.admin.data.TournamentIdRequest
import de.norlalia.turnier.admin.data.TournamentNameRequest
import de.norlalia.turnier.admin.data.UpdateAccessTokenValidityRequest
import de.norlalia.turnier.admin.data.UpdatePasswordRequest
import de.norlalia.turnier.admin.data.UpdatePermissionsRequest
import de.norlalia.turnier.admin.einrichtung.LayoutTemplates
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Random
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import okhttp3.MultipartReader
import okio.Buffer

/**
 * Läuft auf 127.0.0.1 an einem freien Port. Alle Anfragen werden unter einer Sperre bearbeitet;
 * die SSE-Streams schreiben außerhalb davon, jeder aus seiner eigenen Warteschlange.
 */
class TournamentServer : AutoCloseable {
    private class Account(
        var password: String,
        var permissions: List<PermissionEntryDto> = emptyList(),
        var display: Boolean = false,
        val admin: Boolean = false,
    ) {
        fun authorities(): List<String> = if (admin) listOf("ROLE_ADMIN") else buildList {
            permissions.forEach {
                add("PERM_${it.feature.uppercase().replace('-', '_')}_${if (it.level == "write") "WRITE" else "READ"}")
            }
            if (permissions.isNotEmpty()) add("PERM_ANY_READ")
            if (display) add("ROLE_DISPLAY")
        }
    }

    private class Session(val id: String, val user: String?, val csrf: String, var active: Long? = null)

    private class Stream(val session: Session, val tournament: Long) {
        val queue = LinkedBlockingQueue<Pair<String, String>>()
    }

    private class Req(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val body: ByteArray,
        val contentType: String?,
        val cookie: String?,
        val csrf: String?,
        val turnierId: String?,
    )

    private class Resp(val status: Int, val type: String, val body: ByteArray, val headers: Map<String, String> = emptyMap())

    private class Sound(val dto: SoundFileDto, val bytes: ByteArray)

    private val lock = Any()
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val random = Random()
    private val buildTime = Instant.now().toString()
    private val accounts = linkedMapOf(ADMIN to Account(ADMIN_PASSWORD, admin = true))
    private val failures = mutableMapOf<String, Int>()
    private val lockedUntil = mutableMapOf<String, Long>()
    private val sessions = mutableMapOf<String, Session>()
    private val streams = mutableListOf<Stream>()
    private val tournaments = mutableListOf(Tournament(1, newState("Turnier 1")))
    private var nextTournamentId = 2L
    private val codes = linkedMapOf<String, DisplayAccessTokenDto>()
    private val sounds = mutableListOf<Sound>()

    /** Die Sitzung, unter der [call] als Admin arbeitet. */
    private val callSession = Session(token(), ADMIN, token())
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    val baseUrl: String get() = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server!!.address.port}"

    fun start(): TournamentServer {
        val threads = Executors.newCachedThreadPool { Thread(it, "turnier-stub").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            executor = threads
            createContext("/") { handle(it) }
            start()
        }
        pool = threads
        return this
    }

    override fun close() {
        synchronized(lock) { streams.toList().forEach { end(it, null) } }
        server?.stop(0)
        pool?.shutdownNow()
    }

    fun endSessions(username: String) = synchronized(lock) { endSessionsOf(username) }

    fun call(method: String, path: String, body: String? = null, tournamentId: Long? = null): String {
        val full = "/" + path.removePrefix("/")
        val req = Req(
            method, full.substringBefore('?'), query(full.substringAfter('?', "")), body.orEmpty().toByteArray(),
            JSON_TYPE, null, callSession.csrf, tournamentId?.toString(),
        )
        return String(synchronized(lock) { guarded { api(req, callSession) } }.body)
    }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        try {
            val h = ex.requestHeaders
            val cookie = h["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
                .firstOrNull { it.startsWith("SESSION=") }?.substringAfter('=')
            val req = Req(
                ex.requestMethod, ex.requestURI.rawPath, query(ex.requestURI.rawQuery), ex.requestBody.readBytes(),
                h.getFirst("Content-Type"), cookie, h.getFirst(CSRF_HEADER), h.getFirst("X-Turnier-Id"),
            )
            if (req.method == "GET" && req.path == "/api/events") events(ex, req)
            else send(ex, synchronized(lock) { dispatch(req) })
        } catch (_: IOException) {
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { send(ex, Resp(500, JSON_TYPE, json.encodeToString(ApiError(e.toString())).toByteArray())) }
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, resp: Resp) {
        resp.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.add("Content-Type", resp.type)
        ex.sendResponseHeaders(resp.status, if (resp.body.isEmpty()) -1 else resp.body.size.toLong())
        if (resp.body.isNotEmpty()) ex.responseBody.write(resp.body)
    }

    private fun dispatch(req: Req): Resp {
        val session = req.cookie?.let { sessions[it] }
        when (req.path) {
            "/login" -> return if (req.method == "POST") login(req, session) else loginPage(session)
            "/logout" -> {
                if (session != null && query(String(req.body))["_csrf"] == session.csrf) drop(session, null)
                return redirect("/login?abgemeldet")
            }
        }
        if (session?.user == null) return redirect("/login")
        return guarded {
            if (req.path.startsWith("/api/")) {
                if (req.method != "GET" && req.csrf != session.csrf) throw Fail(403, "Ungültiges oder fehlendes CSRF-Token.")
                api(req, session)
            } else {
                file(req, session)
            }
        }
    }

    private inline fun guarded(block: () -> Resp): Resp = try {
        block()
    } catch (e: Fail) {
        Resp(e.status, JSON_TYPE, json.encodeToString(ApiError(e.message, e.status == 409, e.state)).toByteArray())
    }

    private fun redirect(location: String, headers: Map<String, String> = emptyMap()) =
        Resp(302, "text/plain", ByteArray(0), headers + ("Location" to location))

    private inline fun <reified T> ok(value: T) = Resp(200, JSON_TYPE, json.encodeToString(value).toByteArray())

    private inline fun <reified T> Req.read(): T = try {
        json.decodeFromString<T>(String(body))
    } catch (e: IllegalArgumentException) {
        throw Fail(400, "Die Anfrage ist unvollständig oder fehlerhaft.")
    }

    /** Eine Datei aus einem multipart-Teil: Dateiname und Inhalt. */
    private fun Req.part(name: String): Pair<String?, ByteArray> {
        val boundary = contentType?.substringAfter("boundary=", "")?.substringBefore(';')?.trim('"')
        if (!boundary.isNullOrEmpty()) MultipartReader(Buffer().write(body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                part.use {
                    val disposition = it.headers["Content-Disposition"].orEmpty()
                    if (Regex("""[; ]name="([^"]*)"""").find(disposition)?.groupValues?.get(1) == name) {
                        return Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1) to it.body.readByteArray()
                    }
                }
            }
        }
        throw Fail(400, "Es wurde keine Datei „$name“ gesendet.")
    }

    // ---- Anmeldung ----

    private fun loginPage(session: Session?): Resp {
        val s = session ?: newSession(null)
        val html = "<html><head><meta name=\"_csrf\" content=\"${s.csrf}\"><meta name=\"_csrf_header\" " +
            "content=\"$CSRF_HEADER\"></head><body>Anmeldung</body></html>"
        return Resp(200, "text/html; charset=utf-8", html.toByteArray(), if (session == null) cookie(s) else emptyMap())
    }

    private fun login(req: Req, session: Session?): Resp {
        val form = query(String(req.body))
        if (session == null || form["_csrf"] != session.csrf) return redirect("/login?fehler")
        val user = form["benutzer"].orEmpty()
        val now = System.currentTimeMillis()
        if ((lockedUntil[user] ?: 0) > now) return redirect("/login?gesperrt")
        if (accounts[user]?.password != form["passwort"] || user !in accounts) {
            val count = (failures[user] ?: 0) + 1
            if (count >= 3) {
                lockedUntil[user] = now + 60_000
                failures.remove(user)
            } else {
                failures[user] = count
            }
            return redirect("/login?fehler")
        }
        failures.remove(user)
        sessions.remove(session.id)
        return redirect("/", cookie(newSession(user)))
    }

    private fun newSession(user: String?) = Session(token(), user, token()).also { sessions[it.id] = it }

    private fun cookie(s: Session) = mapOf("Set-Cookie" to "SESSION=${s.id}; Path=/; HttpOnly")

    private fun drop(session: Session, event: String?) {
        sessions.remove(session.id)
        streams.filter { it.session === session }.forEach { end(it, event) }
    }

    private fun endSessionsOf(username: String) =
        sessions.values.filter { it.user == username }.forEach { drop(it, "sitzungBeendet") }

    // ---- Ereignisse ----

    private fun events(ex: HttpExchange, req: Req) {
        val stream = synchronized(lock) {
            val session = req.cookie?.let { sessions[it] }?.takeIf { it.user != null }
                ?: return send(ex, redirect("/login"))
            val t = req.query["turnier"]?.toLongOrNull()?.let { find(it) } ?: selected(req, session)
            Stream(session, t.id).also {
                it.queue.offer("state" to json.encodeToString(stateOf(t)))
                streams += it
            }
        }
        ex.responseHeaders.add("Content-Type", "text/event-stream")
        ex.responseHeaders.add("Cache-Control", "no-cache")
        try {
            ex.sendResponseHeaders(200, 0)
            val out = ex.responseBody
            while (true) {
                val item = stream.queue.take()
                if (item === END) break
                out.write("event: ${item.first}\ndata: ${item.second}\n\n".toByteArray())
                out.flush()
            }
        } catch (_: IOException) {
        } catch (_: InterruptedException) {
        } finally {
            synchronized(lock) { streams.remove(stream) }
        }
    }

    private fun publish(t: Tournament) {
        val data = json.encodeToString(stateOf(t))
        streams.filter { it.tournament == t.id }.forEach { it.queue.offer("state" to data) }
    }

    private fun end(stream: Stream, event: String?) {
        if (event != null) stream.queue.offer(event to "{}")
        stream.queue.offer(END)
        streams.remove(stream)
    }

    // ---- API ----

    private fun find(id: Long) = tournaments.firstOrNull { it.id == id }

    private fun selected(req: Req, session: Session) =
        req.turnierId?.toLongOrNull()?.let { find(it) } ?: session.active?.let { find(it) } ?: tournaments.first()

    private fun stateOf(t: Tournament) = t.state(tournaments.map { it.summary })

    private fun api(req: Req, session: Session): Resp {
        val path = req.path.removePrefix("/api/")
        val seg = path.split('/').map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val m = req.method
        val user = session.user!!
        val account = accounts.getValue(user)
        val t = selected(req, session)
        if (m != "GET" && req.contentType?.startsWith(JSON_TYPE) == true) {
            val version = runCatching {
                json.parseToJsonElement(String(req.body)).jsonObject["version"]?.jsonPrimitive?.longOrNull
            }.getOrNull()
            if (version != null && version != t.s.version) throw Fail(409, "Der Stand wurde inzwischen geändert.", stateOf(t))
        }
        when {
            m == "GET" && path == "me" -> return ok(MeDto(user, account.authorities(), "stub-1.0", buildTime))
            m == "GET" && path == "state" -> return ok(stateOf(t))
            path.startsWith("admin/benutzer") -> return benutzer(req, account, seg)
            m == "PUT" && path == "mein-konto/passwort" -> {
                val r = req.read<ChangePasswordRequest>()
                if (r.currentPassword != account.password) throw Fail(400, "Das aktuelle Passwort ist falsch.")
                checkPassword(r.newPassword)
                account.password = r.newPassword
                return ok(ChangePasswordResult("Passwort geändert."))
            }
            m == "POST" && path == "turniere" -> {
                val created = Tournament(nextTournamentId++, newState(req.read<TournamentNameRequest>().name))
                tournaments += created
                session.active = created.id
                tournaments.forEach { publish(it) }
                return ok(stateOf(created))
            }
            m == "POST" && path == "turniere/wechseln" -> {
                val target = find(req.read<TournamentIdRequest>().id) ?: throw Fail(404, "Unbekanntes Turnier.")
                session.active = target.id
                return ok(target.summary)
            }
            m == "POST" && seg.size == 3 && seg[0] == "turniere" && seg[2] == "loeschen" -> {
                val gone = seg[1].toLongOrNull()?.let { find(it) } ?: throw Fail(404, "Unbekanntes Turnier.")
                if (tournaments.size == 1) throw Fail(400, "Das letzte Turnier kann nicht gelöscht werden.")
                tournaments.remove(gone)
                streams.filter { it.tournament == gone.id }.forEach { end(it, "turnierGeloescht") }
                tournaments.forEach { publish(it) }
                return ok(tournaments.map { it.summary })
            }
            path.startsWith("admin/zugangscodes") -> return zugangscodes(req, seg)
            path.startsWith("admin/sounds") -> return sounds(req, seg)
            m == "POST" && path == "admin/layout/pruefen" -> {
                val layout = parseLayout(req.read<LayoutCheckRequest>().source)
                return ok(LayoutCheckResult(layout.name, layout.mode, layout.lanes.size))
            }
            m == "POST" && path == "admin/konfiguration/import" -> {
                val (_, bytes) = req.part("datei")
                val imported = try {
                    json.decodeFromString<StateDto>(String(bytes))
                } catch (e: IllegalArgumentException) {
                    throw Fail(400, "Die Datei ist keine gültige Konfiguration.")
                }
                val target = when (req.query["modus"]) {
                    "neu" -> Tournament(nextTournamentId++, imported).also {
                        it.load(imported, 1)
                        tournaments += it
                        session.active = it.id
                    }
                    "ersetzen" -> t.also { it.load(imported, (it.s.version ?: 0) + 1) }
                    else -> throw Fail(400, "Unbekannter Importmodus „${req.query["modus"]}“.")
                }
                target.s = target.s.copy(lastAction = "Konfiguration importiert", updatedAt = now(), updatedBy = user)
                tournaments.forEach { publish(it) }
                return ok(stateOf(target))
            }
        }
        if (m != "POST" || seg[0] != "admin") throw Fail(404, "Unbekannter Aufruf: $m /api/$path")
        // Alles Übrige ändert das gewählte Turnier; bei einer Ablehnung bleibt es unverändert.
        val before = t.s
        val beforeShots = t.shots.toMutableMap()
        val action = try {
            change(req, t, seg.drop(1))
        } catch (e: Fail) {
            t.s = before
            t.shots = beforeShots
            throw e
        }
        t.s = t.s.copy(version = (before.version ?: 0) + 1, lastAction = action, updatedAt = now(), updatedBy = user)
        if (action.startsWith("Kopfdaten")) tournaments.forEach { publish(it) } else publish(t)
        return ok(stateOf(t))
    }

    /** Führt eine Änderung am Turnier aus und nennt sie für lastAction. */
    private fun change(req: Req, t: Tournament, seg: List<String>): String {
        val s = t.s
        val p = seg.joinToString("/")
        fun team(index: String) = index.toIntOrNull()?.takeIf { it in s.teams.indices } ?: throw Fail(400, "Unbekannte Mannschaft.")
        fun needSchedule() {
            if (!s.scheduleReady) throw Fail(400, "Es ist noch kein Spielplan erstellt.")
        }
        fun demoResults(index: Int) = s.teams[index].players.indices.forEach {
            t.shots[index to it] = Shot(List(3) { random.nextInt(11) }, null, false)
        }
        return when {
            p == "setup" -> {
                val count = req.read<SetupRequest>().teamCount
                if (count !in 0..26) throw Fail(400, "Die Zahl der Mannschaften muss zwischen 0 und 26 liegen.")
                t.setTeams((0 until count).map { s.teams.getOrNull(it) ?: defaultTeam(it) })
                "$count Mannschaften eingerichtet"
            }
            p == "team/verschieben" -> {
                val r = req.read<MoveTeamRequest>()
                if (r.from !in s.teams.indices || r.to !in s.teams.indices) throw Fail(400, "Unbekannte Mannschaft.")
                val order = s.teams.indices.toMutableList().apply { add(r.to, removeAt(r.from)) }
                t.shots = t.shots.mapKeys { (key, _) -> order.indexOf(key.first) to key.second }.toMutableMap()
                t.setTeams(order.mapIndexed { i, old -> s.teams[old].copy(index = i, letter = letter(i)) })
                "Mannschaft ${s.teams[r.from].name} verschoben"
            }
            seg.size == 2 && seg[0] == "team" -> {
                val index = team(seg[1])
                val r = req.read<TeamRequest>()
                t.setTeams(s.teams.map { if (it.index == index) it.copy(name = r.name, players = r.players, color = r.color ?: it.color) else it })
                "Mannschaft ${r.name} geändert"
            }
            p == "header" -> {
                val r = req.read<HeaderRequest>()
                t.s = s.copy(tournamentName = r.name, organizer = r.organizer, location = r.location, eventDate = r.date)
                "Kopfdaten geändert"
            }
            p == "layout" -> {
                val r = req.read<LayoutRequest>()
                t.s = s.withLayout(r.templateId, r.source).withoutSchedule()
                "Bahn-Layout ${t.s.layoutName} gewählt"
            }
            p == "schedule" -> {
                t.s = s.copy(currentRound = 1).withSchedule()
                "Spielplan erstellt"
            }
            p == "round/next" || p == "round/previous" -> {
                needSchedule()
                t.s = s.copy(currentRound = (s.currentRound + if (p == "round/next") 1 else -1).coerceIn(1, s.roundCount))
                "Runde ${t.s.currentRound}"
            }
            p == "round" -> {
                needSchedule()
                val round = req.read<RoundRequest>().round
                if (round !in 1..s.roundCount) throw Fail(400, "Runde $round gibt es nicht (1 bis ${s.roundCount}).")
                t.s = s.copy(currentRound = round)
                "Runde $round"
            }
            p == "autoplay" -> {
                t.s = s.copy(autoPlayEnabled = req.read<AutoPlayRequest>().enabled)
                if (t.s.autoPlayEnabled) "Automatik an" else "Automatik aus"
            }
            p == "overlay" -> {
                val r = req.read<OverlayRequest>()
                t.s = s.copy(overlayActive = r.active, overlayText = r.text)
                if (r.active) "Overlay an" else "Overlay aus"
            }
            p == "anzeigemodus" -> {
                val r = req.read<DisplayModeRequest>()
                if (r.mode != null && r.mode !in setOf("rotate", "spielplan", "ergebnisse")) throw Fail(400, "Unbekannter Anzeigemodus „${r.mode}“.")
                if (r.intervalSeconds != null && r.intervalSeconds !in 5..300) throw Fail(400, "Das Intervall muss zwischen 5 und 300 Sekunden liegen.")
                t.s = s.copy(displayMode = r.mode ?: s.displayMode, displayIntervalSeconds = r.intervalSeconds ?: s.displayIntervalSeconds)
                "Anzeigemodus ${t.s.displayMode}, ${t.s.displayIntervalSeconds} s"
            }
            p == "testmodus" -> {
                t.s = s.copy(testMode = req.read<TestModeRequest>().enabled)
                if (t.s.testMode) "Testmodus an" else "Testmodus aus"
            }
            p == "testdaten" -> {
                t.shots.clear()
                t.s = s.copy(
                    tournamentName = "Demo-Turnier",
                    organizer = "Schützenverein Norlalia",
                    location = "Schützenhaus am See",
                    eventDate = LocalDate.now().toString(),
                ).withoutSchedule()
                t.setTeams(DEMO_TEAMS.entries.mapIndexed { i, (name, players) -> defaultTeam(i).copy(name = name, players = players) })
                t.s = t.s.copy(currentRound = 1).withSchedule()
                "Demodaten erzeugt"
            }
            p == "reset" -> {
                val keepNames = req.read<ResetRequest>().keepNames
                t.shots.clear()
                t.s = s.withoutSchedule()
                t.setTeams(if (keepNames) s.teams else s.teams.map { defaultTeam(it.index) })
                "Turnier zurückgesetzt"
            }
            p == "anzeigegroesse" -> {
                val r = req.read<AppearanceRequest>()
                val a = s.appearance
                fun TextStyleRequest.dto(old: TextStyleDto) = TextStyleDto(font, color, scale, mobileScale ?: old.mobileScale)
                t.s = s.copy(appearance = a.copy(
                    tournamentName = r.tournamentName.dto(a.tournamentName),
                    organizer = r.organizer.dto(a.organizer),
                    location = r.location.dto(a.location),
                    laneLabel = r.laneLabel.dto(a.laneLabel),
                    playerName = r.playerName.dto(a.playerName),
                    teamName = FontStyleDto(r.teamName.font, r.teamName.scale, r.teamName.mobileScale),
                ))
                "Anzeige-Gestaltung geändert"
            }
            p == "design/akzentfarbe" -> {
                val color = req.read<AccentColorRequest>().color
                if (!Regex("#[0-9a-fA-F]{6}").matches(color)) throw Fail(400, "„$color“ ist keine Farbe der Form #rrggbb.")
                t.s = s.copy(accentColor = color)
                "Akzentfarbe $color"
            }
            p == "sound" -> {
                val r = req.read<SoundRequest>()
                t.s = s.copy(appearance = s.appearance.copy(sound = r.sound, soundVolume = r.soundVolume, customSoundId = r.customSoundId))
                "Signalton ${r.sound}"
            }
            p == "ergebnisse/loeschen" -> {
                t.shots.clear()
                "Ergebnisse gelöscht"
            }
            p == "ergebnisse/testdaten" -> {
                s.teams.indices.forEach { demoResults(it) }
                "Demo-Ergebnisse erzeugt"
            }
            seg.size == 3 && p.startsWith("ergebnisse/testdaten/") -> {
                val index = team(seg[2])
                demoResults(index)
                "Demo-Ergebnisse für ${s.teams[index].name}"
            }
            seg.size == 3 && seg[0] == "ergebnis" -> {
                val index = team(seg[1])
                val player = seg[2].toIntOrNull()?.takeIf { it in s.teams[index].players.indices }
                    ?: throw Fail(400, "Unbekannter Schütze.")
                val r = req.read<ShooterResultRequest>()
                if (r.discs.all { it == null } && r.rings == null && !r.struck) t.shots.remove(index to player)
                else t.shots[index to player] = Shot(r.discs, r.rings, r.struck)
                "Ergebnis ${s.teams[index].players[player]} gespeichert"
            }
            else -> throw Fail(404, "Unbekannter Aufruf: POST /api/admin/$p")
        }
    }

    private fun checkPassword(password: String) {
        if (password.length < 8) throw Fail(400, "Das Passwort muss mindestens 8 Zeichen lang sein.")
    }

    private fun users() = accounts.filterValues { !it.admin }.map { (name, a) -> AppUserDto(name, a.permissions, a.display) }

    private fun benutzer(req: Req, me: Account, seg: List<String>): Resp {
        if (!me.admin) throw Fail(403, "Nur der Administrator darf Konten verwalten.")
        val name = seg.getOrNull(2)
        when {
            req.method == "GET" && name == null -> {}
            req.method == "POST" && name == null -> {
                val r = req.read<CreateUserRequest>()
                if (r.username.isBlank()) throw Fail(400, "Bitte einen Benutzernamen angeben.")
                if (r.username in accounts) throw Fail(400, "Den Benutzer „${r.username}“ gibt es schon.")
                checkPassword(r.password)
                accounts[r.username] = Account(r.password, r.permissions, r.istSpielstandAnzeige)
            }
            else -> {
                val account = accounts[name]
                if (account == null) throw Fail(404, "Unbekannter Benutzer „$name“.")
                if (account.admin) throw Fail(400, "Das Administratorkonto kann nicht gelöscht oder geändert werden.")
                when ("${req.method} ${seg.getOrNull(3)}") {
                    "DELETE null" -> accounts.remove(name)
                    "PUT rechte" -> req.read<UpdatePermissionsRequest>().let {
                        account.permissions = it.permissions
                        account.display = it.anzeige
                    }
                    "PUT passwort" -> req.read<UpdatePasswordRequest>().let {
                        checkPassword(it.password)
                        account.password = it.password
                    }
                    else -> throw Fail(404, "Unbekannter Aufruf: ${req.method} ${req.path}")
                }
                endSessionsOf(name!!)
            }
        }
        return ok(users())
    }

    private fun zugangscodes(req: Req, seg: List<String>): Resp {
        val id = seg.getOrNull(2)
        fun check(from: String, until: String) {
            val ok = try {
                LocalDateTime.parse(until).isAfter(LocalDateTime.parse(from))
            } catch (e: DateTimeParseException) {
                throw Fail(400, "Ungültige Zeitangabe.")
            }
            if (!ok) throw Fail(400, "„Gültig bis“ muss nach „Gültig ab“ liegen.")
        }
        when {
            req.method == "GET" && id == null -> {}
            req.method == "POST" && id == null -> {
                val r = req.read<CreateAccessTokenRequest>()
                check(r.validFrom, r.validUntil)
                val code = generateSequence { newCode() }.first { it !in codes }
                codes[code] = DisplayAccessTokenDto(code, r.name, r.validFrom, r.validUntil)
            }
            req.method == "POST" && id == "wiederherstellen" -> {
                val r = req.read<RestoreAccessTokenRequest>()
                if (!CODE.matches(r.id)) throw Fail(400, "Ungültiger Code.")
                check(r.validFrom, r.validUntil)
                codes[r.id] = DisplayAccessTokenDto(r.id, r.name, r.validFrom, r.validUntil)
            }
            req.method == "PUT" && id != null -> {
                val old = codes[id] ?: throw Fail(404, "Unbekannter Code.")
                val r = req.read<UpdateAccessTokenValidityRequest>()
                check(r.validFrom, r.validUntil)
                codes[id] = old.copy(validFrom = r.validFrom, validUntil = r.validUntil)
            }
            req.method == "DELETE" && id != null -> codes.remove(id) ?: throw Fail(404, "Unbekannter Code.")
            else -> throw Fail(404, "Unbekannter Aufruf: ${req.method} ${req.path}")
        }
        return ok(codes.values.toList())
    }

    private fun newCode() = (1..9).joinToString("") { if (it == 5) "-" else CODE_LETTERS[random.nextInt(CODE_LETTERS.length)].toString() }

    private fun sounds(req: Req, seg: List<String>): Resp {
        val id = seg.getOrNull(2)
        when {
            req.method == "GET" && id == null -> {}
            req.method == "POST" && id == null -> {
                val (name, bytes) = req.part("datei")
                val soundId = (1..8).joinToString("") { CODE_LETTERS.lowercase()[random.nextInt(CODE_LETTERS.length)].toString() }
                sounds += Sound(SoundFileDto(soundId, name ?: "ton.mp3", bytes.size.toLong()), bytes)
            }
            req.method == "DELETE" && id != null -> if (!sounds.removeIf { it.dto.id == id }) throw Fail(404, "Unbekannte Tondatei.")
            else -> throw Fail(404, "Unbekannter Aufruf: ${req.method} ${req.path}")
        }
        return ok(sounds.map { it.dto })
    }

    // ---- Dateien ----

    private fun file(req: Req, session: Session): Resp {
        val t = selected(req, session)
        val size = req.query["size"]?.toIntOrNull() ?: 300
        return when (req.path) {
            "/" -> Resp(200, "text/html; charset=utf-8", "<html><body>Turnier-Server</body></html>".toByteArray())
            "/export/spielplan.pdf" -> Resp(200, PDF_TYPE, spielplanPdf(stateOf(t)))
            "/export/ergebnisse.pdf" -> Resp(200, PDF_TYPE, ergebnissePdf(stateOf(t)))
            "/export/hilfe.pdf" -> Resp(200, PDF_TYPE, hilfePdf())
            "/admin/hilfe" -> Resp(200, "text/html; charset=utf-8", hilfeHtml().toByteArray())
            "/export/konfiguration.json" -> ok(stateOf(t))
            "/export/alle-turniere.json" -> ok(tournaments.map { stateOf(it) })
            "/export/server-sicherung.json" -> {
                if (!accounts.getValue(session.user!!).admin) throw Fail(403, "Nur der Administrator darf den Server sichern.")
                val backup = "{\"tournaments\":${json.encodeToString(tournaments.map { stateOf(it) })}," +
                    "\"accounts\":${json.encodeToString(users())}}"
                Resp(200, JSON_TYPE, backup.toByteArray())
            }
            "/admin/qr.png" -> Resp(200, PNG_TYPE, qrPng("$baseUrl/anzeige?turnier=${t.id}", size))
            "/admin/zugangscode-qr.png" -> {
                val id = req.query["id"]
                if (id !in codes) throw Fail(404, "Unbekannter Code.")
                Resp(200, PNG_TYPE, qrPng("$baseUrl/anzeige?code=$id", size))
            }
            else -> throw Fail(404, "Nicht gefunden: ${req.path}")
        }
    }

    companion object {
        const val ADMIN = "admin"
        const val ADMIN_PASSWORD = "turnier-admin"

        private const val CSRF_HEADER = "X-CSRF-TOKEN"
        private const val JSON_TYPE = "application/json"
        private const val PDF_TYPE = "application/pdf"
        private const val PNG_TYPE = "image/png"

        /** Buchstaben der Zugangscodes, ohne leicht verwechselbare (I, O). */
        private const val CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ"
        private val CODE = Regex("[$CODE_LETTERS]{4}-[$CODE_LETTERS]{4}")
        private val END = "" to ""

        private val DEMO_TEAMS = linkedMapOf(
            "SV Tell" to listOf("Anna Weber", "Jonas Becker", "Lena Fischer", "Paul Schäfer"),
            "SG Eichenlaub" to listOf("Marie Hoffmann", "Lukas Wagner", "Sophie Koch", "Felix Richter"),
            "Schützengilde Norlalia" to listOf("Emma Klein", "Max Wolf", "Mia Schröder", "Leon Neumann"),
            "BSV Hubertus" to listOf("Hannah Braun", "Ben Zimmermann", "Clara Krüger", "Elias Hartmann"),
        )

        private fun newState(name: String) = StateDto(version = 1, tournamentName = name, playersPerTeam = 4)
            .withLayout(LayoutTemplates.ROTATING_4.id, LayoutTemplates.ROTATING_4.source)

        private fun token() = UUID.randomUUID().toString()

        private fun now() = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString()

        private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8) }
    }
}
