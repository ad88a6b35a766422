package de.norlalia.turnier.admin.network

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/** Wartet, bis [bedingung] gilt; Ereignisse kommen auf OkHttp-Threads an. */
fun waitUntil(timeoutMs: Long = 5_000, bedingung: () -> Boolean) {
    val ende = System.currentTimeMillis() + timeoutMs
    while (!bedingung()) {
        // check throws IllegalStateException, which fails the calling test after [timeoutMs].
        check(System.currentTimeMillis() < ende) { "Zeitüberschreitung beim Warten" }
        // Polls every 20 ms.
        Thread.sleep(20)
    }
}

/** Zählt die Ablauf-Signale; der Sammler ist sofort angemeldet (UNDISPATCHED). */
fun CoroutineScope.countExpiries(notifier: SessionExpiryNotifier): AtomicInteger {
    val zaehler = AtomicInteger()
    // UNDISPATCHED runs into collect before launch returns, so a signal emitted right afterwards
    // is counted.
    launch(start = CoroutineStart.UNDISPATCHED) { notifier.expired.collect { zaehler.incrementAndGet() } }
    return zaehler
}
