/*
 * Exposes ProjectManager's live project map, and whether the new-project sheet is open, which only
 * the two methods below change.
 */
package rest.dahlia.ui.screens.home.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.ScreenModel
import rest.dahlia.domain.manager.ProjectManager

class HomeViewModel(val projectManager: ProjectManager) : ScreenModel {
    /**
     * A getter onto the same state map, so loads and creations show up here at once.
     */
    val projects get() = projectManager.projects
    var bottomSheetOpened by mutableStateOf(false)
        private set

    fun openNewProjectSheet() {
        bottomSheetOpened = true
    }

    fun closeNewProjectSheet() {
        bottomSheetOpened = false
    }
}
