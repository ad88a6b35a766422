package de.norlalia.turnier.admin.network

import javax.inject.Inject
import javax.inject.Singleton

/** Das gewählte Turnier, geteilt von Repository und Interceptor; null, solange keines gewählt ist. */
@Singleton
class TournamentSelection @Inject constructor() {
    /**
     * Volatile, so a choice made on one thread is seen by readers on other threads.
     */
    @Volatile
    var id: Long? = null
}
