/*
 * Shows the theme row and the dynamic-colour switch. Both read the one PreferenceManager from
 * Koin, so a saved change shows here and wherever else that instance is read. The theme row opens
 * a dialog that keeps its own pending choice, and only the dialog's confirm button writes
 * prefs.theme. The dialog's open flag lives in remembered state on this screen.
 */
package rest.dahlia.ui.screens.settings

import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject
import rest.dahlia.R
import rest.dahlia.domain.manager.PreferenceManager
import rest.dahlia.domain.manager.Theme
import rest.dahlia.ui.screens.settings.components.SettingItem
import rest.dahlia.ui.screens.settings.components.SettingsChoiceDialogButton
import rest.dahlia.ui.screens.settings.components.SettingsChoiceOptions
import rest.dahlia.ui.screens.settings.components.SettingsSwitch

class SettingsScreen : Screen {
    @Composable
    override fun Content() {
        val prefs: PreferenceManager = koinInject()
        val nav = LocalNavigator.currentOrThrow
        // Remembered, so it survives recomposition but resets when the screen leaves composition.
        var themeDialogOpened by remember { mutableStateOf(false) }
        Scaffold(
            topBar = {
                LargeTopAppBar(
                    title = { Text(stringResource(R.string.settings)) },
                    navigationIcon = {
                        IconButton(onClick = { nav.pop() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                        }
                    },
                )
            },
        ) { pad ->
            Column(Modifier.padding(pad)) {
                SettingItem(
                    modifier = Modifier.clickable { themeDialogOpened = true },
                    primaryText = { Text(stringResource(R.string.settings_appearance_theme)) },
                    rowEndText = { Text(stringResource(prefs.theme.nameRes)) },
                )
                SettingsSwitch(
                    label = stringResource(R.string.settings_appearance_dynamic_colors),
                    secondaryLabel = stringResource(R.string.settings_appearance_dynamic_colors_desc),
                    disabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.S,
                    pref = prefs.dynamicColor,
                    onPrefChange = { prefs.dynamicColor = it },
                )
            }
        }
        // An AlertDialog opens in its own window, so drawing it outside the Scaffold takes no room
        // in the column.
        if (themeDialogOpened) {
            ThemeDialog(prefs) { themeDialogOpened = false }
        }
    }

    // The choice is saved only on Confirm; leaving the dialog otherwise keeps the theme.
    @Composable
    private fun ThemeDialog(prefs: PreferenceManager, onClose: () -> Unit) {
        // Starts at the saved theme each time the dialog opens, because closing removes it from
        // composition and forgets this state. It is typed Enum<*> because the choice components
        // take that type.
        val choice: MutableState<Enum<*>> = remember { mutableStateOf(prefs.theme) }
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = onClose,
            title = { Text(stringResource(R.string.settings_appearance_theme)) },
            text = {
                SettingsChoiceOptions(
                    description = {},
                    defaultOption = prefs.theme,
                    labelFactory = { context.getString((it as Theme).nameRes) },
                    choiceDelegate = choice,
                ).Content()
            },
            confirmButton = {
                SettingsChoiceDialogButton(
                    onChoice = {
                        prefs.theme = it as Theme
                        onClose()
                    },
                    choiceDelegate = choice,
                ).Content()
            },
        )
    }
}
