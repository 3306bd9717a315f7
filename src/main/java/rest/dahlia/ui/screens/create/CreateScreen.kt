/*
 * Shows a name field and a create button under a large top app bar. The screen's view model holds
 * the typed name and is built with the screen's project type. Each keystroke goes through
 * CreateNameSetter into the view model. The button does nothing while the name is blank; otherwise
 * it runs CreateProjectAction, which creates the project and replaces this screen with it. The
 * back arrow pops the navigator.
 */
package rest.dahlia.ui.screens.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import rest.dahlia.R
import rest.dahlia.domain.manager.ProjectManager
import rest.dahlia.domain.models.Project
import rest.dahlia.ui.screens.create.viewmodel.CreateViewModel

/**
 * The type defaults to NORMAL and is only used as the parameter handed to the view model's
 * definition.
 */
class CreateScreen(private val type: Project.Type = Project.Type.NORMAL) : Screen {
    @Composable
    override fun Content() {
        // getScreenModel keeps the view model tied to this screen, so the typed name outlives
        // recompositions; parametersOf passes type into the Koin definition.
        val viewModel = getScreenModel<CreateViewModel> { parametersOf(type) }
        val manager: ProjectManager = koinInject()
        // currentOrThrow fails when no Voyager navigator is in scope, so this screen must be shown
        // inside a Navigator.
        val nav: Navigator = LocalNavigator.currentOrThrow
        Scaffold(
            topBar = { TitleBar(nav) },
            content = { pad ->
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(pad)
                            .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The field displays viewModel.name, so typed text appears only after setName
                    // has updated that name.
                    OutlinedTextField(
                        value = viewModel.name,
                        onValueChange = CreateNameSetter(viewModel),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // A fresh action object is built on every recomposition, holding the current
                    // view model and navigator; a blank name creates nothing.
                    Button(
                        onClick = if (viewModel.name.isBlank()) NoOpAction else CreateProjectAction(viewModel, nav),
                    ) {
                        // The same string resource labels both this button and the top bar title.
                        Text(stringResource(R.string.create_project))
                    }
                }
            },
        )
    }

    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    private fun TitleBar(nav: Navigator) {
        // The back icon pops the top screen, returning to whichever screen opened this one.
        LargeTopAppBar(
            title = {
                Text(stringResource(R.string.create_project))
            },
            navigationIcon = {
                IconButton(
                    onClick = { nav.pop() },
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.go_back),
                    )
                }
            },
        )
    }
}
