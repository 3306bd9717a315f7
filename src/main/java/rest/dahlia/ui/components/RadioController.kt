/*
 * Renders one radio-button row for each constant of an enum type, keeps the current pick in
 * remembered Compose state, and reports each new pick through a callback. The rows sit inside a
 * selectable group, so accessibility services treat them as a single set.
 */
package rest.dahlia.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@Composable
inline fun <reified E: Enum<E>> EnumRadioController(
    default: E,
    labelFactory: (E) -> String = { it.toString() },
    crossinline onChoiceSelected: (E) -> Unit
) {
    // Choice starts at default only on the first composition, and remember keeps it across
    // recompositions, so later changes to default are ignored.
    var choice by remember { mutableStateOf(default) }

    Column(Modifier.selectableGroup()) {
        // Constants appear in declaration order; the reified E lets enumValues resolve the type at
        // each call site, which is why the function is inline.
        enumValues<E>().forEach { entity ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = entity == choice,
                        role = Role.RadioButton,
                        onClick = {
                            choice = entity
                            onChoiceSelected(entity)
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(labelFactory(entity))
                // The weighted spacer pushes the radio button to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                // The button and the row both set choice and fire onChoiceSelected, so clicking
                // either gives the same result; clicking the current entry fires the callback
                // again.
                RadioButton(selected = entity == choice, onClick = {
                    choice = entity
                    onChoiceSelected(entity)
                })
            }
        }
    }
}
