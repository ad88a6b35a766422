package de.norlalia.turnier.admin.network

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** Der DataStore, in dem SessionStore die Serveradresse ablegt. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "session")
