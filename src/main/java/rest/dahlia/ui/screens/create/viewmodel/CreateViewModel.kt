/*
 * Holds the typed name and creates a project of the type fixed when Koin made this model.
 */
package rest.dahlia.ui.screens.create.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import cafe.adriel.voyager.core.model.ScreenModel
import rest.dahlia.domain.manager.ProjectManager
import rest.dahlia.domain.models.Project

class CreateViewModel(
    private val projectManager: ProjectManager,
    private val type: Project.Type,
) : ScreenModel {
    private val nameState = mutableStateOf("")
    /**
     * Read-only here; setName is the one way to change it.
     */
    val name by nameState

    fun setName(text: String) {
        nameState.value = text
    }

    /**
     * Passes the name exactly as typed and returns the file name and project pair.
     */
    fun createProject() = projectManager.createProject(name, type)
}
