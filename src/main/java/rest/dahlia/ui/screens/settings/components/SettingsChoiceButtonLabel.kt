/*
 * The confirm label as a RowScope content lambda, the form a Material button's content takes.
 */
package rest.dahlia.ui.screens.settings.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import rest.dahlia.R

internal val settingsChoiceButtonLabel: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.action_confirm))
}
