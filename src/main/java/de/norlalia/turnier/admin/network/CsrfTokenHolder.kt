package de.norlalia.turnier.admin.network

import java.util.concurrent.atomic.AtomicReference

/**
 * Hält das aktuelle CSRF-Token des Servers threadsicher vor.
 */
class CsrfTokenHolder {
    /**
     * Atomic so interceptor threads always see the latest set or clear.
     */
    private val ref = AtomicReference<CsrfToken?>(null)

    fun get(): CsrfToken? = ref.get()

    fun set(token: CsrfToken) = ref.set(token)

    fun clear() = ref.set(null)
}
