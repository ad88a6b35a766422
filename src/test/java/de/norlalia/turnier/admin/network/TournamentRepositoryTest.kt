/*
 * Tests TournamentRepository's event stream against a MockWebServer whose dispatcher picks an
 * event-stream body by the turnier query parameter. The stream URL carries the selected
 * tournament, switchTo changes the selection and reopens the stream, state events fill repo.state,
 * and disconnect clears the selection and the connected flag. notifier and selection are shared
 * with the repository so tests can observe what it signals and selects; stop disconnects before
 * cancelling the scope and shutting down the server.
 */
package de.norlalia.turnier.admin.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import de.norlalia.turnier.admin.data.StateDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TournamentRepositoryTest {

    private val server = MockWebServer()
    /**
     * Unconfined lets countExpiries collect on the thread that emits.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val notifier = SessionExpiryNotifier()
    private val selection = TournamentSelection()
    private lateinit var repo: TournamentRepository
    private lateinit var store: SessionStore

    /** Ereignis je ?turnier-Wert; ohne Treffer ein State des Turniers "Pokal" (tournamentId 0). */
    private val events = mapOf(
        "4" to "event: turnierGeloescht\ndata: 4\n\n",
        "5" to "event: sitzungBeendet\ndata: x\n\n",
    )

    @Before
    fun start() {
        // Unmatched requests get a state event whose extra neu field checks that unknown keys are
        // ignored; each of these bodies ends after one event, so the stream closes.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setHeader("Content-Type", "text/event-stream")
                .setBody(
                    events[request.requestUrl?.queryParameter("turnier")]
                        ?: "event: state\ndata: {\"tournamentName\":\"Pokal\",\"tournamentId\":0,\"neu\":1}\n\n",
                )
        }
        server.start()
        store = SessionStore(ApplicationProvider.getApplicationContext<Context>())
        // The base URL ends in a slash; the stream is expected at /api/events on the server root.
        runBlocking { store.setBaseUrl(server.url("/").toString()) }
        // A plain OkHttpClient without the app's interceptors, so only the turnier query carries
        // the selection.
        repo = TournamentRepository(OkHttpClient(), store, Json { ignoreUnknownKeys = true }, notifier, selection)
    }

    @After
    fun stop() {
        repo.disconnect()
        scope.cancel()
        server.shutdown()
    }

    /**
     * Returns null if no request arrives within two seconds.
     */
    private fun nextPath() = server.takeRequest(2, TimeUnit.SECONDS)?.path

    @Test
    fun `apply remembers only the first positive tournament id`() {
        // 0 is not positive and leaves the selection empty.
        repo.apply(StateDto(tournamentId = 0))
        assertNull(selection.id)
        repo.apply(StateDto(tournamentId = 5))
        // The later id 7 does not replace 5, but the state itself is replaced, so the name
        // updates.
        repo.apply(StateDto(tournamentId = 7, tournamentName = "Zweites"))
        assertEquals(5L, selection.id)
        assertEquals("Zweites", repo.state.value?.tournamentName)
    }

    @Test
    fun `switchTo selects the tournament for the stream, state events update state, disconnect clears`() {
        repo.switchTo(3)
        assertEquals(3L, selection.id)
        repo.connect()
        // connect appends ?turnier=3 from the selection.
        assertEquals("/api/events?turnier=3", nextPath())
        waitUntil { repo.state.value?.tournamentName == "Pokal" }

        repo.switchTo(9)
        // Switching while connected opens the new stream for 9 at once.
        assertEquals("/api/events?turnier=9", nextPath())
        assertEquals(9L, selection.id)

        repo.disconnect()
        assertNull(selection.id)
        assertFalse(repo.connected.value)
    }

    @Test
    fun `a switch while the stream is open leaves exactly one stream, which disconnect ends`() {
        // Der Stream bleibt offen: der Rumpf kommt gedrosselt, ein Kommentar nach dem State-Ereignis.
        val offen = "event: state\ndata: {\"tournamentId\":3}\n\n:" + " ".repeat(600) + "\n\n"
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setHeader("Content-Type", "text/event-stream").setBody(offen).throttleBody(32, 1, TimeUnit.SECONDS)
        }
        // A client of its own, so the running-call check below sees only this repository's calls.
        val client = OkHttpClient()
        repo = TournamentRepository(client, store, Json { ignoreUnknownKeys = true }, notifier, selection)
        repo.switchTo(3)
        repo.connect()
        assertEquals("/api/events?turnier=3", nextPath())
        repo.switchTo(9)
        assertEquals("/api/events?turnier=9", nextPath())
        // The cancelled stream must not schedule a reconnect (RECONNECT_DELAY_MS is 3 s).
        assertNull(server.takeRequest(4, TimeUnit.SECONDS))

        repo.disconnect()
        // Zero running calls shows disconnect cancelled the throttled stream.
        waitUntil { client.dispatcher.runningCallsCount() == 0 }
    }

    @Test
    fun `connect while a reconnect waits opens only one stream`() {
        repo.connect()
        // No selection, so no query parameter.
        assertEquals("/api/events", nextPath())
        // The body holds one event and ends, leaving the state set and the stream closed while a
        // reconnect waits.
        waitUntil { repo.state.value != null && !repo.connected.value }
        val offen = MockResponse().setHeader("Content-Type", "text/event-stream")
            .setBody(":" + " ".repeat(600) + "\n\n").throttleBody(32, 1, TimeUnit.SECONDS)
        // From here on every stream stays open, so any extra connection shows as a request.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = offen
        }
        // This connect happens while the reconnect delay is still running.
        repo.connect()
        assertEquals("/api/events", nextPath())
        // The waiting reconnect (RECONNECT_DELAY_MS is 3 s) must not open a second stream.
        assertNull(server.takeRequest(4, TimeUnit.SECONDS))
    }

    @Test
    fun `sitzungBeendet signals expiry, turnierGeloescht reopens without selection`() {
        val abgelaufen = scope.countExpiries(notifier)
        repo.switchTo(5)
        repo.connect()
        assertEquals("/api/events?turnier=5", nextPath())
        // sitzungBeendet from the turnier=5 body produces one expiry signal.
        waitUntil { abgelaufen.get() == 1 }

        repo.switchTo(4)
        // The turnier=4 body names tournament 4 as deleted; the repository then drops the
        // selection and reconnects without a query.
        assertEquals("/api/events?turnier=4", nextPath())
        assertEquals("/api/events", nextPath())
        assertNull(selection.id)
    }
}
