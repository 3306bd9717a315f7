/*
 * Shows a bottom sheet offering two stacked buttons, new project and new request, and passes each
 * tap and the sheet's dismissal back to the caller through the three lambdas.
 */
package rest.dahlia.ui.screens.home.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import rest.dahlia.R
import rest.dahlia.ui.components.VerticalSegmentedButton
import rest.dahlia.ui.components.VerticalSegmentedButtonContainer
import rest.dahlia.ui.components.bottomsheet.BottomSheet
import rest.dahlia.ui.components.bottomsheet.BottomSheetLayout

@Composable
fun NewProjectBottomSheet(
    onDismiss: () -> Unit,
    onNewProjectClick: () -> Unit,
    onNewRequestClick: () -> Unit,
) {
    // Button taps only call their handlers; onDismiss goes solely to BottomSheet.
    BottomSheet(onDismiss) {
        BottomSheetLayout(
            {
                Text(text = stringResource(R.string.new_project))
            },
        ) {
            VerticalSegmentedButtonContainer {
                VerticalSegmentedButton(
                    text = stringResource(R.string.new_project),
                    onClick = onNewProjectClick,
                )
                // Being last, this button drops its divider and takes the secondary container
                // colours, while the first keeps the component defaults.
                VerticalSegmentedButton(
                    text = stringResource(R.string.new_request),
                    onClick = onNewRequestClick,
                    showDivider = false,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                )
            }
        }
    }
}
