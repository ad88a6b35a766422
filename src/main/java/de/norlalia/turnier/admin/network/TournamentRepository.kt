package de.norlalia.turnier.admin.network

import de.norlalia.turnier.admin.data.StateDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * Haelt die Verbindung zum Server (SSE auf /api/events) und stellt den aktuellen Tournament-
 * State als Flow bereit. Wird als Singleton injiziert.
 */
@Singleton
class TournamentRepository @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val sessionStore: SessionStore,
    private val json: Json,
    private val sessionExpiryNotifier: SessionExpiryNotifier,
    private val selection: TournamentSelection,
) {

    /**
     * SupervisorJob keeps one failed reconnect coroutine from cancelling the scope and with it
     * every later reconnect.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var eventSource: EventSource? = null

    private val _state = MutableStateFlow<StateDto?>(null)
    val state: StateFlow<StateDto?> = _state.asStateFlow()

    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected.asStateFlow()

    /** Ob der Stream absichtlich gestoppt ist (kein Verbinden, kein Wiederverbinden). */
    private var stopped = true

    /** Oeffnet den Stream und stoppt ihn erst bei [disconnect]. */
    fun connect() {
        // A second call while a stream exists does nothing, so only one EventSource is open at a
        // time.
        if (eventSource != null) return
        stopped = false
        openEventSource()
    }

    fun disconnect() {
        // With the selection cleared, the next connect opens the unfiltered /api/events stream.
        selection.id = null // kein altes Turnier mehr gemerkt
        stopped = true
        eventSource?.cancel()
        eventSource = null
        _connected.value = false
    }

    /**
     * Wendet einen frisch geladenen State an, ohne auf den naechsten SSE-Event zu warten.
     */
    fun apply(newState: StateDto) {
        // Remember before publishing, so a later reopen already targets this tournament.
        remember(newState)
        _state.value = newState
    }

    /** Wechselt das aktive Turnier: oeffnet den Stream neu. */
    fun switchTo(tournamentId: Long) {
        selection.id = tournamentId
        reopen()
    }

    /** Merkt das laufende Turnier, falls noch keines gewaehlt ist. */
    private fun remember(newState: StateDto) {
        // Only the first positive id is kept. Ids of 0 or below, and later states, never overwrite
        // a chosen tournament.
        if (selection.id == null && newState.tournamentId > 0) {
            selection.id = newState.tournamentId
        }
    }

    private fun reopen() {
        // After disconnect, switchTo only records the id, and the next connect uses it.
        if (stopped) return // gestoppt: nicht oeffnen
        eventSource?.cancel()
        eventSource = null
        _connected.value = false
        openEventSource()
    }

    private fun openEventSource() {
        // Without a base URL nothing opens and eventSource stays null, so connect can simply be
        // called again later.
        val baseUrl = sessionStore.currentBaseUrl() ?: return
        val url = selection.id
            ?.let { "$baseUrl/api/events?turnier=$it" }
            ?: "$baseUrl/api/events"
        val request = Request.Builder().url(url).build()
        eventSource = EventSources.createFactory(okHttpClient).newEventSource(request, listener)
    }

    private fun reconnectIfNotStopped() {
        if (stopped) return
        // Clearing the reference lets connect open a fresh stream while the delayed attempt is
        // still waiting.
        eventSource = null
        scope.launch {
            delay(RECONNECT_DELAY_MS)
            // Checked again because disconnect may have run during the delay, or connect or
            // reopen may already have opened a stream.
            if (!stopped && eventSource == null) openEventSource()
        }
    }

    private val listener = object : EventSourceListener() {
        override fun onOpen(eventSource: EventSource, response: Response) {
            _connected.value = true
        }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            // An event without a type counts as a state update. State data that fails to decode is
            // dropped, and the last valid state stays.
            when (type) {
                "sitzungBeendet" -> sessionExpiryNotifier.notifyExpired()
                "turnierGeloescht" -> { // das zuletzt gemerkte Turnier ist weg -> aufs aktive wechseln
                    selection.id = null
                    reopen()
                }
                "state", null -> runCatching { json.decodeFromString<StateDto>(data) }
                    .onSuccess(::apply)
                // unbekannte Ereignistypen ignorieren wir
            }
        }

        // A closed stream and a failed stream are handled alike: marked down, then retried after
        // RECONNECT_DELAY_MS unless stopped. A stream that reopen or disconnect cancelled is no
        // longer the current one and is ignored.
        override fun onClosed(eventSource: EventSource) {
            if (eventSource !== this@TournamentRepository.eventSource) return
            _connected.value = false
            reconnectIfNotStopped()
        }

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            if (eventSource !== this@TournamentRepository.eventSource) return
            _connected.value = false
            reconnectIfNotStopped()
        }
    }

    companion object {
        private const val RECONNECT_DELAY_MS = 3_000L
    }
}
