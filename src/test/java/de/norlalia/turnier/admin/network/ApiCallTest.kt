/*
 * Checks how safeApiCall turns a thrown exception into a failed Result holding ApiCallException.
 * HTTP errors with a JSON error body keep its message, conflict flag and state; other HTTP errors
 * name their status code; IO and parsing failures get fixed German messages; cancellation is
 * rethrown instead of wrapped. failing and http build these inputs.
 */
package de.norlalia.turnier.admin.network

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ApiCallTest {

    /**
     * ignoreUnknownKeys matters because the 409 body's state carries a field the DTO does not
     * know.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun failing(ex: Exception): ApiCallException =
        runBlocking { safeApiCall<Unit>(json) { throw ex } }.exceptionOrNull() as ApiCallException

    private fun http(code: Int, body: String) =
        HttpException(Response.error<Unit>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun `success passes the value through`() {
        assertEquals(42, runBlocking { safeApiCall(json) { 42 } }.getOrThrow())
    }

    @Test
    fun `http error with ApiError body carries message, conflict and state`() {
        val ex = failing(
            http(409, """{"message":"Runde schon gestartet","conflict":true,"state":{"tournamentName":"Pokal","unbekannt":1}}"""),
        )
        assertEquals("Runde schon gestartet", ex.message)
        assertTrue(ex.conflict)
        assertEquals("Pokal", ex.state?.tournamentName)
    }

    @Test
    fun `http error without ApiError body names the status code`() {
        // A non-JSON body falls back to the generic message with the code, with conflict false and
        // state null.
        val ex = failing(http(502, "<html>Bad Gateway</html>"))
        assertEquals("Der Server hat mit Fehler 502 geantwortet.", ex.message)
        assertFalse(ex.conflict)
        assertNull(ex.state)
    }

    @Test
    fun `connection and unreadable failures get their own messages`() {
        assertEquals("Keine Verbindung zum Server.", failing(IOException("weg")).message)
        assertEquals(
            "Die Antwort vom Server konnte nicht gelesen werden.",
            failing(IllegalStateException("kaputt")).message,
        )
    }

    @Test
    fun `cancellation is rethrown`() {
        // The exception is caught inside runBlocking; had safeApiCall wrapped it in a Result, the
        // block would return null and the assertion fail.
        val thrown = runBlocking {
            try {
                safeApiCall(json) { throw CancellationException("abgebrochen") }
                null
            } catch (e: CancellationException) {
                e
            }
        }
        assertEquals("abgebrochen", thrown?.message)
    }
}
