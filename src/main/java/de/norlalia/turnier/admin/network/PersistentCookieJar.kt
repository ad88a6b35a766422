package de.norlalia.turnier.admin.network

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Speichert die Sitzungs-Cookies dauerhaft, damit die Anmeldung auch nach dem
 * Schließen der App erhalten bleibt.
 *
 * Implementierung: Cookies werden im Speicher gehalten und zusätzlich als Text
 * in SharedPreferences abgelegt.
 */
class PersistentCookieJar(context: Context) : CookieJar {

    /** Die Schlüssel und Trennzeichen, mit denen die Cookies abgespeichert werden. */
    companion object {
        private const val KEY = "cookies"
        /**
         * Cookie.toString() must never contain these separators, or the stored text splits in the
         * wrong places.
         */
        private const val HOST_SEPARATOR = "\u0001" // beliebiges, nicht vorkommendes Zeichen
        private const val ENTRY_SEPARATOR = "\u0002" // beliebiges, nicht vorkommendes Zeichen
    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences("turnier_cookies", Context.MODE_PRIVATE)

    // Cookie-Speicher: Rechner-Name -> Liste der Cookies zu diesem Rechner
    private val store = mutableMapOf<String, MutableList<Cookie>>()

    private val lock = Any()

    /** Direkt beim Erstellen: alle gespeicherten Cookies laden. */
    init {
        val raw = prefs.getString(KEY, null)
        if (!raw.isNullOrEmpty()) {
            raw.split(ENTRY_SEPARATOR).forEach { entry ->
                val idx = entry.indexOf(HOST_SEPARATOR)
                // idx > 0 skips entries with an empty host or no separator, e.g. damaged text.
                if (idx > 0) {
                    val host = entry.substring(0, idx)
                    val cookieString = entry.substring(idx + 1)
                    // The host is rebuilt with https, so a secure cookie parses; domain and path
                    // come from the stored cookie string.
                    val cookie = Cookie.parse(
                        HttpUrl.Builder().scheme("https").host(host).build(),
                        cookieString
                    )
                    // Cookies that no longer parse are dropped silently.
                    if (cookie != null) {
                        store.getOrPut(host) { mutableListOf() }.add(cookie)
                    }
                }
            }
        }
    }

    /** Neue Cookies merken. Abgelaufene werden gleich entfernt. */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        if (cookies.isEmpty()) return
        synchronized(lock) {
            val host = url.host
            val list = store.getOrPut(host) { mutableListOf() }
            for (c in cookies) {
                // A cookie with the same name replaces the old one; an already expired value
                // therefore acts as deletion.
                list.removeAll { it.name == c.name }
                // Session cookies without an expiry carry a far-future expiresAt in OkHttp, so
                // they are kept and persisted.
                if (c.expiresAt > System.currentTimeMillis()) list.add(c)
            }
            persist()
        }
    }

    /** Liefert passende, noch nicht abgelaufene Cookies. */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        synchronized(lock) {
            // Lookup is by exact host only, so cookies for a parent domain are not offered to
            // subdomains.
            return store[url.host].orEmpty()
                .filter { it.expiresAt > now && it.matches(url) }
        }
    }

    /** Löscht alle gespeicherten Cookies. */
    fun clear() {
        synchronized(lock) {
            store.clear()
            prefs.edit().remove(KEY).apply()
        }
    }

    /** Alles aus dem Speicher in die SharedPreferences schreiben. */
    private fun persist() {
        // Called under the lock, so saves and clear reach the preferences in the order they change
        // the store; apply writes to disk asynchronously and does not block requests.
        val all = synchronized(lock) {
            buildList {
                for ((host, cookies) in store) {
                    for (c in cookies) add(host to c)
                }
            }
        }
        val joined = all.joinToString(ENTRY_SEPARATOR) { (host, cookie) ->
            "$host$HOST_SEPARATOR${cookie}"
        }
        // The whole set is rewritten each time; apply writes asynchronously.
        prefs.edit().putString(KEY, joined).apply()
    }
}
