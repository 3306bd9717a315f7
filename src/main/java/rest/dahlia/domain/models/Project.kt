/*
 * Stores a project as a zip archive and exposes its contents as Compose state. fromFile reads the
 * ".config", ".vars" and "v" entries and rejects versions outside VALID_VERSIONS. It then turns
 * each ".req" or ".folder" entry into a Request or Folder model. save writes the same entry layout
 * back as JSON through Utils.json, converting each model to its DTO. new builds an empty project
 * and saves it at once.
 */
package rest.dahlia.domain.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import com.github.cyvevia.zip.ZipReader
import com.github.cyvevia.zip.ZipWriter
import java.io.File
import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.encodeToString
import rest.dahlia.utils.Utils
import rest.dahlia.utils.readString
import rest.dahlia.domain.dto.Folder as DTOFolder
import rest.dahlia.domain.dto.ProjectConfig as DTOProjectConfig
import rest.dahlia.domain.dto.Request as DTORequest
import rest.dahlia.domain.dto.Variable as DTOVariable

/**
 * Versions fromFile accepts; an archive whose "v" entry parses to anything else is rejected.
 */
val VALID_VERSIONS = listOf(SemVer(1, 0, 0))

class Project(
    val file: File,
    config: ProjectConfig,
    requests: List<Request> = emptyList(),
    folders: List<Folder> = emptyList(),
    variables: Map<String, Variable> = emptyMap(),
    lastModified: Instant = Clock.System.now(),
    val version: SemVer = SemVer(1, 0, 0),
) {
    enum class Type { NORMAL, REQUEST }

    var config by mutableStateOf(config)
    val requests = requests.toMutableStateList()
    val folders = folders.toMutableStateList()
    // Copies the given entries into a state map, so later puts and removes notify Compose readers.
    val variables = mutableStateMapOf<String, Variable>().also { it.putAll(variables) }
    var lastModified by mutableStateOf(lastModified)

    companion object {
        fun fromFile(file: File): Project {
            val reader = ZipReader(file)
            try {
                // If the ".config" or ".vars" entry is missing, the !! throws, and the finally
                // block still closes the reader.
                val rawConfig = Utils.json.decodeFromString<DTOProjectConfig>(
                    reader.openEntry(".config")!!.read().toString(Charsets.UTF_8)
                )
                val rawVariables = Utils.json.decodeFromString<Map<String, DTOVariable>>(
                    reader.openEntry(".vars")!!.read().toString(Charsets.UTF_8)
                )
                // An archive with no "v" entry, or one that fails to parse, is treated as 1.0.0.
                val rawVersion = reader.readString("v") ?: "1.0.0"
                if (SemVer.fromString(rawVersion) ?: SemVer(1, 0, 0) !in VALID_VERSIONS) {
                    error("Dahlia project version $rawVersion not supported")
                }
                val _requests = mutableListOf<Request>()
                val _folders = mutableListOf<Folder>()
                reader.forEach {
                    // The type is the text after the last dot, so "12-ab34.req" gives "req".
                    // ".config" gives "config" and is skipped.
                    when (it.name.split(".").last()) {
                        "req" -> it.read().toString(Charsets.UTF_8).also { raw ->
                            _requests.add(Request(Utils.json.decodeFromString<DTORequest>(raw)))
                        }

                        "folder" -> it.read().toString(Charsets.UTF_8).also { raw ->
                            _folders.add(Folder(Utils.json.decodeFromString<DTOFolder>(raw)))
                        }
                    }
                }
                return Project(
                    file = file,
                    config = ProjectConfig(rawConfig),
                    requests = _requests,
                    folders = _folders,
                    variables = rawVariables.mapValues { Variable(it.value) },
                    lastModified = Instant.fromEpochMilliseconds(file.lastModified()),
                    version = SemVer.fromString(rawVersion) ?: SemVer(1, 0, 0)
                )
            } finally {
                reader.close()
            }
        }

        // The file is dir/fileName.dlp, so fileName "api" gives api.dlp. The project is written
        // before it is returned.
        fun new(name: String, fileName: String, dir: File): Project {
            return Project(
                config = ProjectConfig(DTOProjectConfig(name)),
                file = File(dir, "${fileName}.dlp")
            ).save()
        }
    }

    // Rewrites every entry from the current state and returns this, so new can chain it.
    fun save(): Project {
        val writer = ZipWriter(this.file)

        writer.writeEntry(
            ".config",
            Utils.json.encodeToString(DTOProjectConfig.fromModel(config))
        )
        requests.forEach {
            // A name is the hash code plus the first UUID segment, such as "12345-1a2b3c4d.req".
            // fromFile only reads the suffix, and the random part keeps models with equal hash
            // codes apart.
            writer.writeEntry(
                it.hashCode().let { hashCode ->
                    "$hashCode-${
                        UUID.randomUUID().toString().split("-")[0]
                    }.req"
                },
                Utils.json.encodeToString(DTORequest.fromModel(it))
            )
        }
        folders.forEach {
            writer.writeEntry(
                it.hashCode().let { hashCode ->
                    "$hashCode-${
                        UUID.randomUUID().toString().split("-")[0]
                    }.folder"
                },
                Utils.json.encodeToString(DTOFolder.fromModel(it))
            )
        }
        writer.writeEntry(
            ".vars",
            Utils.json.encodeToString(variables.mapValues { DTOVariable.fromModel(it.value) })
        )
        writer.writeEntry(
            "v",
            version.toString()
        )
        writer.close()
        // This is set only after the writer closes.
        lastModified = Clock.System.now()

        return this
    }
}
