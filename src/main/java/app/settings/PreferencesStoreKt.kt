/*
 * Gives any Context a preferences DataStore kept in a file named settings.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate builds the store once and returns that same instance on later reads.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
