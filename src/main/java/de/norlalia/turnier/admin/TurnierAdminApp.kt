package de.norlalia.turnier.admin

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager
import de.norlalia.turnier.admin.di.AppComponent

/** Die Application hält die Singletons der App für ihre ganze Laufzeit. */
class TurnierAdminApp : Application(), GeneratedComponentManager<Any> {
    private val component by lazy { AppComponent(this) }

    override fun generatedComponent(): Any = component
}
