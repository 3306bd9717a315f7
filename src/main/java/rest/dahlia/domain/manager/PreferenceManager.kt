/*
 * Keeps app settings in the private "prefs" shared preferences, and exposes each key as a
 * delegated property that reads and writes through the base manager.
 */
package rest.dahlia.domain.manager

import android.content.Context
import android.os.Build
import rest.dahlia.domain.manager.base.BasePreferenceManager

class PreferenceManager(ctx: Context) :
    BasePreferenceManager(ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE)) {

    // Stored by enum constant name
    var theme: Theme by
        Preference(
            "theme",
            Theme.SYSTEM,
            { key, default -> Theme.valueOf(getString(key, default.name)) },
            { key, value -> putString(key, value.name) },
        )

    /**
     * Defaults to true only on Android 12 (API 31) and newer.
     */
    var dynamicColor by booleanPreference("dynamic_color", Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
}
