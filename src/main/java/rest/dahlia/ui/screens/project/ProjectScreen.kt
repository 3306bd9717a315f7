/*
 * Looks the project up in the shared ProjectManager on each composition and lists its requests
 * under a bar whose back arrow pops the navigator. Each row's icon, tint and description come from
 * the request's method.
 */
package rest.dahlia.ui.screens.project

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject
import rest.dahlia.R
import rest.dahlia.domain.manager.ProjectManager

/**
 * The project that ProjectManager holds under this id, with its requests.
 */
class ProjectScreen(private val id: String) : Screen {
    @Composable
    override fun Content() {
        // getValue throws when id is missing, so the screen must be pushed with a key that is in
        // projects, such as the file name createProject returns.
        val project = koinInject<ProjectManager>().projects.getValue(id)
        // currentOrThrow needs the screen to be shown inside a Navigator, as MainActivity sets up.
        val nav = LocalNavigator.currentOrThrow
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(project.config.name) },
                    navigationIcon = {
                        IconButton(onClick = { nav.pop() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                        }
                    },
                )
            },
        ) { pad ->
            LazyColumn(contentPadding = pad) {
                // Items have no key, so they are tracked by their position in the list.
                items(project.requests) { request ->
                    ListItem(
                        leadingContent = {
                            Icon(
                                painterResource(request.method.icon),
                                contentDescription = request.method.name,
                                tint = request.method.color,
                            )
                        },
                        headlineContent = { Text(request.name) },
                    )
                }
            }
        }
    }
}
