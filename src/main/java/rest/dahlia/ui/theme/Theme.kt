/*
 * Reads theme and dynamic-color preferences from a PreferenceManager resolved through Koin, picks
 * a Material 3 color scheme from them, styles the activity's status bar to match, then wraps
 * content in MaterialTheme.
 */
package rest.dahlia.ui.theme

import android.content.res.Resources
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import org.koin.compose.currentKoinScope
import rest.dahlia.domain.manager.PreferenceManager
import rest.dahlia.domain.manager.Theme

@Composable
fun DahliaTheme(
    content: @Composable () -> Unit,
) {
    // Keying remember on the scope resolves the manager once per scope instead of on every
    // recomposition.
    val prefs = currentKoinScope().let { scope ->
        remember(scope) { scope.get<PreferenceManager>() }
    }
    val dynamicColor = prefs.dynamicColor
    val theme = prefs.theme
    // Any theme other than SYSTEM or DARK falls through to light.
    val isDark = when (theme) {
        Theme.SYSTEM -> isSystemInDarkTheme()
        Theme.DARK -> true
        else -> false
    }
    // Dynamic color wins over the static palettes whenever enabled.
    val colorScheme = when {
        dynamicColor && isDark -> dynamicDarkColorScheme(LocalContext.current)
        dynamicColor && !isDark -> dynamicLightColorScheme(LocalContext.current)
        isDark -> darkColorScheme()
        else -> lightColorScheme()
    }
    // Throws ClassCastException if the hosting context is not a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    val scrimColor = colorScheme.scrim.toArgb()
    // The lambda ignores Resources and returns the preference-derived isDark, so the status bar
    // follows the app's theme rather than the device's.
    val detectDarkMode = remember(isDark) { { _: Resources -> isDark } }
    activity.enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(scrimColor, scrimColor, detectDarkMode),
    )
    MaterialTheme(
        colorScheme = colorScheme,
        content = content,
    )
}
