package de.norlalia.turnier.admin

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.network.dataStore
import de.norlalia.turnier.admin.ui.navigation.TournamentConnectionViewModel
import de.norlalia.turnier.stub.TournamentServer
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/**
 * Drives MainActivity as a user would, against the stub server: a fresh server and an empty
 * session store per run (the DataStore lives in a static delegate that Robolectric keeps between
 * tests), then text input and clicks through the compose test rule.
 */
class AppDriver(val compose: ComposeTestRule) {
    /**
     * A new stub server per driver, so each test starts with the server's initial data.
     */
    val server = TournamentServer().start()
    val context: Context = ApplicationProvider.getApplicationContext()
    var scenario: ActivityScenario<MainActivity>
    /**
     * ignoreUnknownKeys lets server fields that StateDto does not declare pass without failing the
     * decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    init {
        // Cleared before the launch and blocking, so the activity never reads a session left by an
        // earlier test.
        runBlocking { context.dataStore.edit { it.clear() } }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    fun close() {
        scenario.close()
        server.close()
    }

    fun nodes(text: String, substring: Boolean = false): SemanticsNodeInteractionCollection =
        compose.onAllNodes(hasText(text, substring))

    fun shows(text: String, substring: Boolean = false) =
        nodes(text, substring).fetchSemanticsNodes().isNotEmpty()

    fun waitFor(text: String, substring: Boolean = false) {
        // 15 seconds, after which waitUntil fails the test.
        compose.waitUntil(15_000) { shows(text, substring) }
    }

    fun waitUntil(condition: () -> Boolean) = compose.waitUntil(15_000, condition)

    fun click(text: String, substring: Boolean = false) {
        // Waits until a node with this text also has a click action, so plain labels with the same
        // text are skipped. With several matches the first is clicked.
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasText(text, substring) and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodes(hasText(text, substring) and hasClickAction()).onFirst()
            .apply { runCatching { performScrollTo() } }.performClick()
        compose.waitForIdle()
    }

    fun clickIcon(description: String) {
        compose.onAllNodes(hasContentDescription(description) and hasClickAction()).onFirst()
            .apply { runCatching { performScrollTo() } }.performClick()
        compose.waitForIdle()
    }

    fun type(label: String, value: String) {
        // Matches the label as a substring and replaces the whole field content, so the previous
        // text is dropped.
        compose.onAllNodes(hasText(label, substring = true) and hasSetTextAction()).onFirst()
            .apply { runCatching { performScrollTo() } }.performTextReplacement(value)
    }

    fun connect(url: String = server.baseUrl) {
        waitFor("Serveradresse")
        type("Serveradresse", url)
        click("Weiter")
        waitFor("Anmeldung")
    }

    fun login(user: String = TournamentServer.ADMIN, password: String = TournamentServer.ADMIN_PASSWORD) {
        type("Benutzername", user)
        type("Passwort", password)
        click("Anmelden")
    }

    /** Server address, admin login, then the main area's menu button. */
    fun loggedIn(user: String = TournamentServer.ADMIN, password: String = TournamentServer.ADMIN_PASSWORD) {
        connect()
        login(user, password)
        waitForMain()
    }

    fun waitForMain() {
        // The "Menü" content description is taken as the sign that the main area is shown.
        compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("Menü")).fetchSemanticsNodes().isNotEmpty() }
    }

    fun open(menu: String) {
        clickIcon("Menü")
        click(menu)
    }

    /** The server's state of the tournament [tournamentId] (the session's active one when null). */
    fun serverState(tournamentId: Long? = null): StateDto =
        json.decodeFromString(server.call("GET", "/api/state", tournamentId = tournamentId))

    /**
     * Waits until the server's state of the app's tournament meets [ok] and the app holds that
     * version, so a following click does not send an outdated version; returns that state.
     */
    fun settled(ok: (StateDto) -> Boolean): StateDto {
        var s: StateDto? = null
        waitUntil {
            var mine: StateDto? = null
            // Reads the state the app holds from the activity's connection view model.
            scenario.onActivity {
                mine = ViewModelProvider(it)[TournamentConnectionViewModel::class.java].tournamentRepository.state.value
            }
            // A null app state asks for the session's active tournament.
            s = serverState(mine?.tournamentId)
            // Both the condition and an equal version are needed. A server state that meets ok but
            // is newer than the app's keeps the wait going.
            ok(s!!) && mine?.version == s!!.version
        }
        return s!!
    }

    /**
     * Clicks [button], waits for the chooser that FileShare starts and checks its view intent (a
     * content uri of the app's FileProvider, [mimeType]); returns the shared file in the cache.
     * FileProvider keeps its roots in a static cache, while Robolectric gives each test a new
     * cache directory, so that cache is emptied first.
     */
    fun sharedFile(button: String, fileName: String, mimeType: String): File {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        click(button)
        val shadow = shadowOf(context as Application)
        // peek leaves the intent in place, so nextStartedActivity below still returns it.
        waitUntil { shadow.peekNextStartedActivity() != null }
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content", view.data!!.scheme)
        assertEquals("${context.packageName}.fileprovider", view.data!!.authority)
        assertEquals(mimeType, view.type)
        // Only the path is built. Whether the file exists is left to the caller.
        return File(context.cacheDir, fileName)
    }

    /** All texts on the screen, in tree order. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            // EditableText covers field contents, which Text does not. The unmerged tree keeps
            // nested texts as separate entries.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach(::walk)
        }
        walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        return out
    }
}
