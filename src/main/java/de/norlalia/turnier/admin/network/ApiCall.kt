package de.norlalia.turnier.admin.network

import de.norlalia.turnier.admin.data.ApiError

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.serialization.json.Json

import retrofit2.HttpException

/**
 * Führt einen API-Aufruf aus und übersetzt Fehler in eine verwertbare Meldung.
 * Sonstige Ausnahmen werden abgefangen und als nicht lesbare Antwort gemeldet;
 * nur Abbrüche der Coroutine werden weitergereicht.
 */
suspend fun <T> safeApiCall(json: Json, block: suspend () -> T): Result<T> = try {
    // Cancellation is rethrown before the general Exception branch, so a cancelled coroutine stops
    // and is never reported as an unreadable response.
    Result.success(block())
} catch (ex: HttpException) {
    val raw = ex.response()?.errorBody()?.string()
    val parsed = raw?.let {
        // An error body that is not a valid ApiError gives null here, so the message falls back to
        // the HTTP status code.
        runCatching { json.decodeFromString(ApiError.serializer(), it) }.getOrNull()
    }
    val msg = parsed?.message ?: "Der Server hat mit Fehler ${ex.code()} geantwortet."
    Result.failure(ApiCallException(msg, parsed?.conflict ?: false, parsed?.state))
} catch (ex: IOException) {
    Result.failure(ApiCallException("Keine Verbindung zum Server.", false, null))
} catch (ex: CancellationException) {
    // This branch must stay above the catch for Exception, or that catch would swallow the
    // cancellation.
    throw ex
} catch (ex: Exception) {
    // Antwort konnte nicht verarbeitet werden
    Result.failure(ApiCallException("Die Antwort vom Server konnte nicht gelesen werden.", false, null))
}
