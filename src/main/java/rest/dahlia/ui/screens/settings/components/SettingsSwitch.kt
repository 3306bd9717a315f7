/*
 * Draws a settings row with a label, optional secondary text and a trailing switch; tapping the
 * row or the switch sends the flipped value to the caller, which holds the state.
 */
package rest.dahlia.ui.screens.settings.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SettingsSwitch(
    label: String,
    secondaryLabel: String? = null,
    disabled: Boolean = false,
    pref: Boolean,
    onPrefChange: (Boolean) -> Unit
) {
    // The switch's own checked argument is ignored, so both paths negate pref, and disabled blocks
    // both.
    SettingItem(
        modifier = Modifier.clickable(enabled = !disabled, onClick = { onPrefChange(!pref) }),
        primaryText = { Text(label) },
        secondaryText = { secondaryLabel?.let { Text(it) } },
        rowEndText = {
            Switch(
                checked = pref,
                onCheckedChange = { onPrefChange(!pref) },
                enabled = !disabled,
            )
        },
    )
}
