/*
 * Stateless helpers; showToast needs Koin to be started, as DahliaApplication does, and
 * getNavBarPadding must be called in composition.
 */
package rest.dahlia.utils

import android.content.Context
import android.text.format.DateUtils
import android.widget.Toast
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.github.cyvevia.zip.ZipReader
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext

object Utils {
    /**
     * The default instance: decoding fails on keys a class does not declare, and encoding leaves
     * out values equal to their defaults.
     */
    val json: Json = Json

    // The navigation bar's height, so content can end above it.
    @Composable
    fun getNavBarPadding(): Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
}

// The entry's text, or null when the archive has no entry by that name.
fun ZipReader.readString(name: String) = openEntry(name)?.read()?.toString(Charsets.UTF_8)

// Such as "5 minutes ago", counted from now.
fun relativeTime(instant: Instant) =
    DateUtils.getRelativeTimeSpanString(instant.toEpochMilliseconds()).toString()

// Uses the application context that Koin was started with, so callers need no Context.
fun showToast(text: String) =
    Toast.makeText(GlobalContext.get().get<Context>(), text, Toast.LENGTH_SHORT).show()

/**
 * Zero on every side, to pass where a component would otherwise pad for the system bars.
 */
fun WindowInsets.Companion.getNone() = WindowInsets(0, 0, 0, 0)
