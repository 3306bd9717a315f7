/*
 * Lists .dlp archives into a Compose state map that loadProjects rebuilds and createProject adds
 * to, so screens reading projects recompose after either.
 */
package rest.dahlia.domain.manager

import android.os.Environment
import androidx.compose.runtime.mutableStateMapOf
import java.io.File
import rest.dahlia.domain.models.Project

/**
 * Keeps the projects of the Dahlia folder on shared storage, keyed by file name, so an id stays
 * the same across reloads.
 */
class ProjectManager {
    private val folder = File(Environment.getExternalStorageDirectory(), "Dahlia")
    val projects = mutableStateMapOf<String, Project>()

    // An archive that Project.fromFile rejects is left out; the others still load.
    fun loadProjects() {
        folder.mkdirs()
        // Cleared first so a file removed since the last load drops out.
        projects.clear()
        // listFiles gives null when the folder cannot be read, and then nothing loads.
        folder.listFiles { file -> file.extension == "dlp" }?.forEach { file ->
            runCatching { Project.fromFile(file) }.onSuccess { projects[file.name] = it }
        }
    }

    fun createProject(name: String, type: Project.Type = Project.Type.NORMAL): Pair<String, Project> {
        val project = Project.new(name, name, folder)
        // Only a type other than the one Project.new gave is set and written back.
        if (type != project.config.type) {
            project.config.type = type
            project.save()
        }
        projects[project.file.name] = project
        return project.file.name to project
    }
}
