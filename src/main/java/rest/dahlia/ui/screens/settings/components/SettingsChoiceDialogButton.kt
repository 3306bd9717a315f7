/*
 * Draws a filled tonal button whose click handler is built from onChoice and the shared choice
 * state; the label comes from settingsChoiceButtonLabel.
 */
package rest.dahlia.ui.screens.settings.components

import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SettingsChoiceDialogButton(
  private val onChoice: (Enum<*>) -> Unit,
  private val choiceDelegate: MutableState<Enum<*>>,
) {
  @Composable
  fun Content() {
    // The handler is remembered with onChoice as its key, so it is rebuilt only when onChoice
    // changes, not when choiceDelegate changes.
    FilledTonalButton(
      onClick = remember(onChoice) { SettingsChoiceButtonAction(onChoice, choiceDelegate) },
      content = settingsChoiceButtonLabel,
    )
  }
}
