/*
 * Keeps the server base URL in a preferences DataStore and mirrors it in a StateFlow, so callers
 * can observe it or read it without suspending. A write goes to disk first and only then updates
 * the flow.
 */
package de.norlalia.turnier.admin.network

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class SessionStore(private val context: Context) {
    private val baseUrlKey: Preferences.Key<String> = stringPreferencesKey("base_url")
    // The stored value is read once, blocking, so it is available right after construction.
    private val _baseUrl: MutableStateFlow<String?> = MutableStateFlow(
        runBlocking { context.dataStore.data.first()[baseUrlKey] },
    )
    val baseUrl: StateFlow<String?> = _baseUrl

    fun currentBaseUrl(): String? = _baseUrl.value

    suspend fun setBaseUrl(url: String) {
        val cleaned = url.trim().trimEnd('/')
        context.dataStore.edit { it[baseUrlKey] = cleaned }
        _baseUrl.value = cleaned
    }
}
