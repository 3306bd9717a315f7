/*
 * Draws a description followed by one radio row for each constant of the default option's enum
 * type. Each row holds a label, a spacer and a radio button. Either the row or the button can be
 * tapped. Both tap handlers write the tapped option into a remembered local state and into the
 * shared choiceDelegate. The local state decides which row is shown as selected.
 */
package rest.dahlia.ui.screens.settings.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * シングルチョイスのオプション.
 */
internal class SettingsChoiceOptions(
  private val description: @Composable () -> Unit,
  private val defaultOption: Enum<*>,
  private val labelFactory: (Enum<*>) -> String,
  private val choiceDelegate: MutableState<Enum<*>>,
) {
  @Composable
  fun Content() {
    description.invoke()
    // The local selection starts at defaultOption and survives recomposition. Because remember has
    // no keys, a later defaultOption is ignored.
    val choice = remember { mutableStateOf(defaultOption) }
    Column(modifier = Modifier.selectableGroup()) {
      // Constants are listed in declaration order. If enumConstants returns null, no rows are
      // drawn.
      defaultOption.javaClass.enumConstants?.forEach { option ->
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .selectable(
              selected = (option == choice.value),
              onClick = SettingsChoiceSelectAction(
                option = option,
                choice = choice,
                choiceDelegate = choiceDelegate,
              ),
              role = Role.RadioButton,
            ),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Text(text = labelFactory.invoke(option))
          // The weighted spacer takes the leftover width, so the label stays at the start and the
          // radio button sits at the end.
          Spacer(modifier = Modifier.weight(1f))
          // With enum {A, B} and default A, tapping B's button sets both states to B, and B's row
          // then reads as selected.
          RadioButton(
            selected = (option == choice.value),
            onClick = SettingsChoiceRadioAction(
              option = option,
              choice = choice,
              choiceDelegate = choiceDelegate,
            ),
          )
        }
      }
    }
  }
}
