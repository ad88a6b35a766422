package de.norlalia.turnier.admin.network

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Teilt der App mit, dass die Sitzung auf dem Server abgelaufen ist.
 */
@Singleton
class SessionExpiryNotifier @Inject constructor() {

    /** Feuert einmalig je Ablauf. Fehlt ein Subscriber, bleibt das Signal verworfen. */
    private val _expired = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val expired: SharedFlow<Unit> = _expired.asSharedFlow()

    fun notifyExpired() {
        // tryEmit never suspends, so this is safe to call from an interceptor thread.
        _expired.tryEmit(Unit)
    }
}
