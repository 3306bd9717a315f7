/*
 * Creates a project through the view model, then swaps the current screen for that project's
 * screen.
 */
package rest.dahlia.ui.screens.create

import cafe.adriel.voyager.navigator.Navigator
import rest.dahlia.ui.screens.create.viewmodel.CreateViewModel
import rest.dahlia.ui.screens.project.ProjectScreen

internal class CreateProjectAction(
    private val viewModel: CreateViewModel,
    private val nav: Navigator
) : (() -> Unit) {
    override fun invoke() {
        val (id) = viewModel.createProject()
        // Replace, not push, so Back does not return here.
        nav.replace(ProjectScreen(id))
    }
}
