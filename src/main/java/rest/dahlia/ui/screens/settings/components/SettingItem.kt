/*
 * A settings row built on a Material ListItem: primaryText as the headline, secondaryText below it
 * and rowEndText at the end; callers add click handling through the modifier.
 */
package rest.dahlia.ui.screens.settings.components

import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SettingItem(
    modifier: Modifier = Modifier,
    primaryText: @Composable () -> Unit,
    secondaryText: @Composable () -> Unit = {},
    rowEndText: @Composable () -> Unit = {},
) {
    ListItem(
        headlineContent = primaryText,
        modifier = modifier,
        supportingContent = secondaryText,
        trailingContent = rowEndText,
    )
}
