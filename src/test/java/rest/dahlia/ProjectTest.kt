/*
 * Checks that a Project written by save() is read back whole by Project.fromFile, and that SemVer
 * accepts and prints only versions made of three whole numbers. The round trip runs in a fresh
 * temporary folder, so no file left from an earlier run can be loaded in its place.
 */
package rest.dahlia

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import rest.dahlia.domain.dto.Method
import rest.dahlia.domain.models.Folder
import rest.dahlia.domain.models.Project
import rest.dahlia.domain.models.ProjectConfig
import rest.dahlia.domain.models.Request
import rest.dahlia.domain.models.SemVer
import rest.dahlia.domain.models.Variable

class ProjectTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun saveThenLoadGivesBackConfigRequestsFoldersAndVariables() {
        val file = File(dir.root, "Shop.dlp")
        Project(
            file,
            ProjectConfig("Shop", "A shop", "2", saveResponses = true, type = Project.Type.REQUEST),
            requests = listOf(Request("List users"), Request("Remove user", Method.DELETE)),
            folders = listOf(Folder(3, "Users")),
            variables = mapOf("token" to Variable("secret", sensitive = true), "host" to Variable("local")),
        ).save()

        val project = Project.fromFile(file)
        with(project.config) {
            assertEquals(listOf("Shop", "A shop", "2", true, Project.Type.REQUEST), listOf(name, description, version, saveResponses, type))
        }
        // Compared as sets, so the order in which requests load is not checked; the first request,
        // made without a method, must come back as GET.
        assertEquals(setOf("List users" to Method.GET, "Remove user" to Method.DELETE), project.requests.map { it.name to it.method }.toSet())
        assertEquals(listOf(3 to "Users"), project.folders.map { it.id to it.name })
        assertEquals(mapOf("token" to ("secret" to true), "host" to ("local" to false)), project.variables.mapValues { it.value.value to it.value.sensitive })
        // The test expects 1.0.0 here although config.version was saved as "2", so the two are
        // separate values.
        assertEquals(SemVer(1, 0, 0), project.version)
    }

    @Test
    fun aVersionIsThreeWholeNumbers() {
        assertEquals(SemVer(1, 2, 30), SemVer.fromString("1.2.30"))
        assertEquals("1.2.30", SemVer(1, 2, 30).toString())
        // Two parts, or a part that is not a number, give null rather than an exception.
        assertNull(SemVer.fromString("1.0"))
        assertNull(SemVer.fromString("1.0.x"))
    }
}
