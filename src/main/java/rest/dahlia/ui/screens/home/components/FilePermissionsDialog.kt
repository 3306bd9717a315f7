/*
 * Keeps a remembered granted flag, checked on first composition and on every resume. While it is
 * false, a dialog shows that cannot be dismissed; once it is true, nothing is drawn and onGranted
 * runs.
 */
package rest.dahlia.ui.screens.home.components

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LifecycleResumeEffect
import rest.dahlia.R

/**
 * Asks for all-files access until the app has it, then calls onGranted once. Access is granted on
 * a system settings page, so it is checked again whenever the activity resumes.
 */
@Composable
fun FilePermissionsDialog(onGranted: () -> Unit) {
    val context = LocalContext.current
    // Checking now skips the dialog entirely when access was already given.
    var granted by remember { mutableStateOf(hasAccess()) }
    // Runs on each ON_RESUME, which is when the user comes back from the settings page.
    LifecycleResumeEffect(Unit) {
        granted = hasAccess()
        onPauseOrDispose {}
    }
    if (granted) {
        // Keyed on Unit, so it runs once each time granted turns true, not on every recomposition.
        LaunchedEffect(Unit) { onGranted() }
        return
    }
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.permissions_grant_title)) },
        text = { Text(stringResource(R.string.permissions_grant_body)) },
        confirmButton = {
            TextButton(onClick = {
                context.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:${context.packageName}"),
                    ),
                )
            }) {
                Text(stringResource(R.string.action_open_settings))
            }
        },
    )
}

// Asks about the shared storage that ProjectManager keeps its folder on.
private fun hasAccess() = Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
