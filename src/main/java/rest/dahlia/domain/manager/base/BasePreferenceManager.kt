/*
 * Subclasses read and write strings directly, and keep booleans as delegated properties whose
 * reads are Compose state and whose writes go to SharedPreferences.
 */
package rest.dahlia.domain.manager.base

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.edit
import kotlin.reflect.KProperty

/**
 * Each preference is kept in the SharedPreferences and read as Compose state, so a change
 * recomposes its readers.
 */
abstract class BasePreferenceManager(private val prefs: SharedPreferences) {
    /**
     * Plain reads and writes, not state, so nothing recomposes when a string changes.
     */
    protected fun getString(key: String, default: String) = prefs.getString(key, default)!!

    protected fun putString(key: String, value: String) = prefs.edit { putString(key, value) }

    protected fun booleanPreference(key: String, default: Boolean) =
        Preference(key, default, prefs::getBoolean) { k, value -> prefs.edit { putBoolean(k, value) } }

    protected class Preference<T>(
        private val key: String,
        default: T,
        getter: (key: String, default: T) -> T,
        private val setter: (key: String, value: T) -> Unit,
    ) {
        /**
         * Read once when the Preference is made; a later change to the stored value made elsewhere
         * is not seen.
         */
        private var value by mutableStateOf(getter(key, default))

        operator fun getValue(thisRef: Any?, property: KProperty<*>) = value

        /**
         * State changes first, so the UI updates even while the edit is still being written.
         */
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = value
            setter(key, value)
        }
    }
}
