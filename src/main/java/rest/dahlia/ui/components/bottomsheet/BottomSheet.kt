/*
 * A modal sheet wrapper and the layout its content uses: the title above the content, padded and
 * spaced alike, with a spacer at the bottom.
 */
package rest.dahlia.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import rest.dahlia.ui.components.NavBarSpacer

@Composable
fun BottomSheet(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // Swiping down, tapping the scrim or pressing back all call onDismiss; the sheet stays until
    // the caller stops composing it.
    ModalBottomSheet(onDismissRequest = onDismiss, content = content)
}

// The title over the content, with room for the navigation bar under it.
@Composable
fun BottomSheetLayout(title: @Composable () -> Unit, content: @Composable () -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Text inside title takes titleLarge unless it sets its own style.
        ProvideTextStyle(MaterialTheme.typography.titleLarge, title)
        content()
        NavBarSpacer()
    }
}
