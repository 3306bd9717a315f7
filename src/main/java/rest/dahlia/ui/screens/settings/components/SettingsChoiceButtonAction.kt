/*
 * Implements () -> Unit, so an instance can go anywhere a click lambda is expected, carrying its
 * callback and the choice state.
 */
package rest.dahlia.ui.screens.settings.components

import androidx.compose.runtime.MutableState

internal class SettingsChoiceButtonAction(
  private val onChoice: (Enum<*>) -> Unit,
  private val choiceDelegate: MutableState<Enum<*>>,
) : () -> Unit {
  /**
   * Hands on the option that the dialog holds when the button is pressed.
   */
  override fun invoke() = onChoice(choiceDelegate.value)
}
