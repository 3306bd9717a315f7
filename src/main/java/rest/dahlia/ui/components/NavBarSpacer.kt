/*
 * Places an empty vertical Spacer whose height is taken from Utils.getNavBarPadding(), so callers
 * can pad content by that amount.
 */
package rest.dahlia.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import rest.dahlia.utils.Utils

@Composable
fun NavBarSpacer() {
    Spacer(Modifier.height(Utils.getNavBarPadding()))
}
