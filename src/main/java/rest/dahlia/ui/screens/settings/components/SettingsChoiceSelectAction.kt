/*
 * Click action for a whole selectable row that writes its option into both the local choice and
 * choiceDelegate.
 */
package rest.dahlia.ui.screens.settings.components

import androidx.compose.runtime.MutableState

internal class SettingsChoiceSelectAction(
  private val option: Enum<*>,
  private val choice: MutableState<Enum<*>>,
  private val choiceDelegate: MutableState<Enum<*>>,
) : () -> Unit {
  override fun invoke() {
    choice.value = option
    choiceDelegate.value = option
  }
}
