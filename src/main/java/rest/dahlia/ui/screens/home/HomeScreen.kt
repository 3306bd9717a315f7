/*
 * Shows the saved projects, most recently modified first, under a collapsing top bar with a
 * settings action and a create button. The view model's projects become id/project pairs that are
 * sorted into a lazy list, and tapping a row pushes the project screen for that id. The create
 * button only sets the view model's sheet flag. The sheet's buttons clear that flag and push the
 * Create screen, either with its default or with the request type. One scroll behaviour is shared
 * by the Scaffold's nested scroll and the top bar, so scrolling the list collapses the bar.
 */
package rest.dahlia.ui.screens.home

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

import rest.dahlia.R
import rest.dahlia.domain.models.Project
import rest.dahlia.ui.components.FAB
import rest.dahlia.ui.screens.create.CreateScreen
import rest.dahlia.ui.screens.home.components.FilePermissionsDialog
import rest.dahlia.ui.screens.home.components.NewProjectBottomSheet
import rest.dahlia.ui.screens.home.components.ProjectItem
import rest.dahlia.ui.screens.home.viewmodel.HomeViewModel
import rest.dahlia.ui.screens.project.ProjectScreen
import rest.dahlia.ui.screens.settings.SettingsScreen
import rest.dahlia.utils.getNone

class HomeScreen : Screen {

    @Composable
    override fun Content() {
        // This same instance must reach both the Scaffold modifier and LargeTopAppBar, or list
        // scrolling would not move the bar.
        val scrollBehavior = TopAppBarDefaults
            .exitUntilCollapsedScrollBehavior()
        val nav = LocalNavigator.currentOrThrow
        val viewModel = getScreenModel<HomeViewModel>()
        // Rebuilt on every recomposition, and ties keep the toList order because the sort is
        // stable; lastModified values 5 and 9 show 9 first.
        val projects = viewModel.projects.toList().sortedByDescending { it.second.lastModified }

        // The sheet stays composed only while this flag is true, so dismissing through
        // closeNewProjectSheet removes it.
        if (viewModel.bottomSheetOpened) {
            // Each button closes the sheet and opens the Create screen for its type of project.
            NewProjectBottomSheet(
                onDismiss = viewModel::closeNewProjectSheet,
                onNewProjectClick = {
                    viewModel.closeNewProjectSheet()
                    nav.push(CreateScreen())
                },
                onNewRequestClick = {
                    viewModel.closeNewProjectSheet()
                    nav.push(CreateScreen(Project.Type.REQUEST))
                }
            )
        }

        // The dialog's callback reloads projects through the project manager.
        FilePermissionsDialog { viewModel.projectManager.loadProjects() }

        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = { TitleBar(scrollBehavior) },
            floatingActionButton = { CreateFAB(viewModel) },
            contentWindowInsets = WindowInsets.getNone()
        ) { padding ->
            LazyColumn(contentPadding = padding) {
                // Each pair is destructured so only the id is handed to ProjectScreen.
                items(projects) { (id, project) ->
                    ProjectItem(project, onClick = { nav.push(ProjectScreen(id)) })
                }
            }
        }
    }

    @Composable
    fun TitleBar(scrollBehavior: TopAppBarScrollBehavior) {
        // The navigator is read here from the composition rather than passed in from Content.
        val nav = LocalNavigator.currentOrThrow
        LargeTopAppBar(
            title = { HomeTitle() },
            actions = { HomeActions(nav) },
            scrollBehavior = scrollBehavior
        )
    }

    @Composable
    fun HomeTitle() {
        Text(stringResource(R.string.projects))
    }

    @Composable
    fun HomeActions(nav: Navigator) {
        IconButton(onClick = { nav.push(SettingsScreen()) }) {
            Icon(Icons.Outlined.Settings, contentDescription = stringResource(R.string.settings))
        }
    }

    @Composable
    fun CreateFAB(viewModel: HomeViewModel) {
        // The FAB does not navigate, and creation continues through the sheet's callbacks in
        // Content.
        FAB(
            icon = Icons.Outlined.Add,
            text = stringResource(R.string.create),
            onClick = { viewModel.openNewProjectSheet() }
        )
    }
}
