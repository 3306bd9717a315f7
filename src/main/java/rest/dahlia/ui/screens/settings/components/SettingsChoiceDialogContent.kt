/*
 * Shows a description, then one radio-button row for each constant of the default value's enum
 * type. The selection lives in local remembered state that starts at default. Each click writes
 * the chosen constant both to that local state and to choiceDelegate, so the caller sees the pick
 * while the list redraws from its own state.
 */
package rest.dahlia.ui.screens.settings.components

import androidx.compose.foundation.layout.Arrangement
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

class SettingsChoiceDialogContent(
    private val description: @Composable () -> Unit,
    private val default: Enum<*>,
    private val labelFactory: (Enum<*>) -> String,
    private val changedArg: Int,
    private val choiceDelegate: MutableState<Enum<*>>,
) {
    @Composable
    operator fun invoke() {
        description()
        // remember keeps this state across recompositions, so the highlight starts at default
        // rather than at choiceDelegate's current value.
        val choice = remember { mutableStateOf(default) }
        Column(
            modifier = Modifier.selectableGroup(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // All constants of the enum type that the default value belongs to
            val allEnums: Array<out Enum<*>> by lazy { default::class.java.enumConstants }
            // Java returns enum constants in declaration order, so a three-constant enum gives
            // three rows in that order.
            for (enum in allEnums) {
                // The whole row is selectable, and its handler matches the radio button's, so
                // tapping the label or the button has the same effect.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = enum == choice.value,
                            role = Role.RadioButton,
                            onClick = {
                                choice.value = enum
                                choiceDelegate.value = enum
                            },
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = labelFactory(enum))
                    // The weighted spacer pushes the radio button to the row's trailing edge.
                    Spacer(Modifier.weight(1f))
                    RadioButton(
                        selected = enum == choice.value,
                        onClick = {
                            choice.value = enum
                            choiceDelegate.value = enum
                        },
                    )
                }
            }
        }
    }


}
