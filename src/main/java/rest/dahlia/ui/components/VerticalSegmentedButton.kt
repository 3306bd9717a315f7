/*
 * Buttons go inside the container's column, whose large-shape clip rounds the outer corners of the
 * first and last surfaces. Each button draws its divider below itself, so passing showDivider =
 * false on the last one leaves no line at the bottom.
 */
package rest.dahlia.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Stacks full-width buttons in one rounded container.
 */
@Composable
fun VerticalSegmentedButtonContainer(content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().clip(MaterialTheme.shapes.large), content = content)
}

@Composable
fun VerticalSegmentedButton(
    text: String,
    onClick: () -> Unit,
    showDivider: Boolean = true,
    contentColor: Color = MaterialTheme.colorScheme.onPrimaryContainer,
    containerColor: Color = MaterialTheme.colorScheme.primaryContainer,
) {
    // A Surface with onClick is clickable across the full width, and its contentColor becomes the
    // colour of the text.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        color = containerColor,
        contentColor = contentColor,
    ) {
        // The 20 dp padding is inside the surface, so the whole padded area takes taps.
        Text(text, Modifier.padding(20.dp), style = MaterialTheme.typography.titleMedium)
    }
    if (showDivider) HorizontalDivider()
}
