/*
 * Tests AuthRepository's login against a MockWebServer whose dispatcher answers by method and
 * path. GET /login returns a page whose meta tags carry the CSRF token and header name, POST
 * /login returns whatever loginAnswer holds, and /api/me returns a user with the current
 * authorities. Each test sets those two fields and calls login, which stores the server address
 * first. Every request is recorded, so tests can check what was sent. The repository is built with
 * NetworkModule's own client, Retrofit and JSON factories, sharing one cookie jar, session store
 * and token holder.
 */
package de.norlalia.turnier.admin.auth

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import de.norlalia.turnier.admin.di.NetworkModule
import de.norlalia.turnier.admin.network.CsrfTokenHolder
import de.norlalia.turnier.admin.network.CsrfTokenProvider
import de.norlalia.turnier.admin.network.PersistentCookieJar
import de.norlalia.turnier.admin.network.SessionExpiryNotifier
import de.norlalia.turnier.admin.network.SessionStore
import de.norlalia.turnier.admin.network.TournamentSelection
import de.norlalia.turnier.admin.network.dataStore
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

    private val server = MockWebServer()
    /**
     * The dispatcher runs on MockWebServer's threads while the test thread reads this list, hence
     * a copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * The same holder is given to the client, the token provider and the repository; the
     * display-account test checks that logging out leaves it empty.
     */
    private val holder = CsrfTokenHolder()
    private lateinit var store: SessionStore
    private lateinit var repo: AuthRepository

    /**
     * Written by the test thread and read on the dispatcher thread, so both fields are volatile.
     */
    @Volatile private var loginAnswer = MockResponse()
    /**
     * Inserted raw into the JSON array of /api/me, so the value carries its own quotes.
     */
    @Volatile private var authorities = "\"ROLE_ADMIN\""

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // The key includes the query string, so "/login?fehler" would fall to the 204
                // branch; logout and any other request also get 204.
                return when ("${request.method} ${request.path}") {
                    "GET /login" -> MockResponse().setBody(
                        """<html><head><meta name="_csrf" content="T"><meta name="_csrf_header" content="X-CSRF-TOKEN"></head></html>""",
                    )
                    "POST /login" -> loginAnswer
                    "GET /api/me" -> MockResponse().setHeader("Content-Type", "application/json").setBody(
                        """{"username":"chef","authorities":[$authorities],"serverVersion":"1.2","serverBuildTime":"heute"}""",
                    )
                    else -> MockResponse().setResponseCode(204)
                }
            }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The DataStore is a static delegate that Robolectric keeps between tests, so it is
        // cleared before each test to start with no server address or session.
        runBlocking { context.dataStore.edit { it.clear() } }
        store = SessionStore(context)
        val cookieJar = PersistentCookieJar(context)
        // The client gets the same cookie jar, store and holder as the repository, so both see the
        // same session and token.
        val client = NetworkModule.okHttpClient(cookieJar, store, holder, SessionExpiryNotifier(), TournamentSelection())
        repo = AuthRepository(
            client, store, cookieJar, holder, CsrfTokenProvider(client, holder, store),
            NetworkModule.apiService(NetworkModule.retrofit(client, NetworkModule.json())),
        )
    }

    @After
    fun stop() = server.shutdown()

    private fun login(): LoginResult {
        // The base URL must be set before each login; without it the repository returns
        // NoServerConfigured and sends nothing, as the last test shows.
        runBlocking { store.setBaseUrl(server.url("/").toString()) }
        return runBlocking { repo.login("chef", "geheim") }
    }

    private fun redirect(location: String) = MockResponse().setResponseCode(302).setHeader("Location", location)

    @Test
    fun `refused logins are told apart by the redirect target and status`() {
        // Only the redirect target decides the failure: "/login?fehler" gives WrongCredentials and
        // "/login?gesperrt" gives RateLimited. A 200 page with no redirect counts as an unexpected
        // answer.
        loginAnswer = redirect("/login?fehler")
        assertEquals(LoginResult.WrongCredentials, login())
        loginAnswer = redirect("/login?gesperrt")
        assertEquals(LoginResult.RateLimited, login())
        loginAnswer = MockResponse().setBody("<html>login</html>")
        assertEquals(LoginResult.NetworkError("Unerwartete Antwort vom Server."), login())
    }

    @Test
    fun `successful login sends the csrf token and returns the permissions from me`() {
        // A redirect to "/" counts as success, after which the permissions come from /api/me.
        loginAnswer = redirect("/")
        val result = login()
        assertTrue(result.toString(), result is LoginResult.Success)
        val permissions = (result as LoginResult.Success).permissions
        assertEquals("chef", permissions.username)
        assertTrue(permissions.isStaticAdmin())
        assertEquals("1.2", permissions.serverVersion)

        val post = requests.single { it.method == "POST" && it.path == "/login" }
        assertEquals("T", post.getHeader("X-CSRF-TOKEN"))
        // The token "T" from the login page's meta tag is sent both as the X-CSRF-TOKEN header and
        // as the _csrf form field, after the user name and password.
        assertEquals("benutzer=chef&passwort=geheim&_csrf=T", post.body.readUtf8())
    }

    @Test
    fun `display account gets NoAdminAccess and is logged out`() {
        loginAnswer = redirect("/")
        // With only ROLE_DISPLAY the login itself succeeds, but the repository refuses admin
        // access, posts a logout carrying only _csrf, and clears the token holder.
        authorities = "\"ROLE_DISPLAY\""
        assertEquals(LoginResult.NoAdminAccess("chef"), login())
        val logout = requests.single { it.path == "/logout" }
        assertEquals("POST", logout.method)
        assertEquals("_csrf=T", logout.body.readUtf8())
        assertNull(holder.get())
    }

    @Test
    fun `without a server address nothing is sent`() {
        // The store was cleared in start and no base URL is set, so not even GET /login may be
        // requested.
        assertEquals(LoginResult.NoServerConfigured, runBlocking { repo.login("chef", "geheim") })
        assertTrue(requests.isEmpty())
    }
}
