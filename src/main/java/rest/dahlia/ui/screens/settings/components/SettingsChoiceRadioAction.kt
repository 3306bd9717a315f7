/*
 * Click action for one radio button that writes its option into both the local choice and the
 * shared choiceDelegate.
 */
package rest.dahlia.ui.screens.settings.components

import androidx.compose.runtime.MutableState

internal class SettingsChoiceRadioAction(
  private val option: Enum<*>,
  private val choice: MutableState<Enum<*>>,
  private val choiceDelegate: MutableState<Enum<*>>,
) : () -> Unit {
  override fun invoke() {
    choice.value = option
    choiceDelegate.value = option
  }
}
