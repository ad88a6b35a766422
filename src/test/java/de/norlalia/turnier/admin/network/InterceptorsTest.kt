/*
 * Tests each OkHttp interceptor on its own against a MockWebServer: the base-URL rewrite, the CSRF
 * header, the tournament header, retrying transient GET failures, and detecting expired sessions.
 * client builds a client with just one interceptor, and send queues an empty response, runs a
 * request and returns what the server received, so path and header checks look at the request as
 * sent. scope collects expiry signals and is cancelled in stop before the server shuts down.
 */
package de.norlalia.turnier.admin.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {

    private val server = MockWebServer()
    /**
     * Unconfined runs the collector on the emitting thread, so counts change as soon as OkHttp
     * threads emit.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun start() = server.start()

    @After
    fun stop() {
        scope.cancel()
        server.shutdown()
    }

    private fun client(interceptor: Interceptor) = OkHttpClient.Builder().addInterceptor(interceptor).build()

    private fun OkHttpClient.send(url: String, post: Boolean = false): RecordedRequest {
        // Exactly one response per request, so each send consumes what it queued.
        server.enqueue(MockResponse())
        val request = Request.Builder().url(url).apply { if (post) post("x".toRequestBody()) }.build()
        newCall(request).execute().close()
        // Waits up to five seconds; the non-null assertion fails the test if the request never
        // arrived.
        return server.takeRequest(5, TimeUnit.SECONDS)!!
    }

    @Test
    fun `placeholder requests go to the stored server, others stay unchanged`() {
        val store = SessionStore(ApplicationProvider.getApplicationContext<Context>())
        val base = server.url("/basis").toString()
        runBlocking { store.setBaseUrl("$base/") }
        val c = client(BaseUrlInterceptor(store))
        // A request to the placeholder host is moved onto the stored server under /basis, with the
        // query kept encoded, so a%20b stays as it is; the trailing slash of the stored base and
        // the leading slash of the path join to one.
        assertEquals("/basis/api/me?turnier=3&x=a%20b", c.send("https://turnier.invalid/api/me?turnier=3&x=a%20b").path)
        // A URL already on the real server is sent unchanged, not prefixed a second time.
        assertEquals("/basis/login?a=b", c.send("$base/login?a=b").path)
    }

    @Test
    fun `csrf header only on mutating requests while a token is held`() {
        val holder = CsrfTokenHolder()
        val c = client(CsrfInterceptor(holder))
        val url = server.url("/api/runde").toString()
        // Without a token no header is added, even on POST.
        assertNull(c.send(url, post = true).getHeader("X-CSRF-TOKEN"))
        holder.set(CsrfToken("X-CSRF-TOKEN", "T"))
        assertEquals("T", c.send(url, post = true).getHeader("X-CSRF-TOKEN"))
        // A GET is not mutating and carries no token.
        assertNull(c.send(url).getHeader("X-CSRF-TOKEN"))
    }

    @Test
    fun `tournament header only with a selection and under api, export, admin`() {
        val selection = TournamentSelection()
        val c = client(TournamentInterceptor(selection))
        // No selection, no header.
        assertNull(c.send(server.url("/api/state").toString()).getHeader("X-Turnier-Id"))
        selection.id = 7
        listOf("/api/state", "/export/plan.pdf", "/admin/benutzer").forEach {
            assertEquals(it, "7", c.send(server.url(it).toString()).getHeader("X-Turnier-Id"))
        }
        // /apix shows the match is on a whole path segment, not a text prefix; /login and the root
        // lie outside the covered paths.
        listOf("/login", "/apix", "/").forEach {
            assertNull(it, c.send(server.url(it).toString()).getHeader("X-Turnier-Id"))
        }
    }

    @Test
    fun `retry repeats GET once after a transient error, never POST`() {
        // pauseMillis 0 keeps the test from waiting between attempts.
        val c = client(RetryInterceptor(pauseMillis = 0))
        val url = server.url("/api/state").toString()
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setResponseCode(200))
        assertEquals(200, c.newCall(Request.Builder().url(url).build()).execute().use { it.code })
        // One call, two requests: the 503 was retried once and the 200 returned.
        assertEquals(2, server.requestCount)

        server.enqueue(MockResponse().setResponseCode(503))
        val post = Request.Builder().url(url).post("x".toRequestBody()).build()
        assertEquals(503, c.newCall(post).execute().use { it.code })
        // The POST is sent once, the count goes from 2 to 3, and the 503 reaches the caller.
        assertEquals(3, server.requestCount)

        server.enqueue(MockResponse().setResponseCode(502))
        server.enqueue(MockResponse().setResponseCode(504))
        server.enqueue(MockResponse().setResponseCode(200))
        // A GET failing twice returns the second failure and the count goes from 3 to 5; the
        // queued 200 is left unrequested.
        assertEquals(504, c.newCall(Request.Builder().url(url).build()).execute().use { it.code })
        assertEquals(5, server.requestCount)
    }

    @Test
    fun `redirect to login signals expiry, a request to login itself does not`() {
        val notifier = SessionExpiryNotifier()
        // The collector is registered before any request, so no signal is missed.
        val abgelaufen = scope.countExpiries(notifier)
        val c = client(SessionExpiryInterceptor(notifier))
        server.enqueue(MockResponse().setBody("<html>login</html>"))
        // Requests aimed at a login path themselves, whether /login or a nested /turnier/login,
        // must not count as expiry.
        c.newCall(Request.Builder().url(server.url("/login")).build()).execute().close()
        server.enqueue(MockResponse().setBody("<html>login</html>"))
        c.newCall(Request.Builder().url(server.url("/turnier/login")).build()).execute().close()
        assertEquals(0, abgelaufen.get())

        // OkHttp follows this 302 to /login by default; the interceptor must treat the redirected
        // /api request as an expired session and signal once.
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "/login"))
        server.enqueue(MockResponse().setBody("<html>login</html>"))
        c.newCall(Request.Builder().url(server.url("/api/state")).build()).execute().close()
        // Polled, since the signal is emitted from an OkHttp thread.
        waitUntil { abgelaufen.get() == 1 }
    }
}
