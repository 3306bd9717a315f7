/*
 * Holds a project's name, description, version, response-saving flag and type as Compose state,
 * built directly or from its DTO.
 */
package rest.dahlia.domain.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import rest.dahlia.domain.dto.ProjectConfig as DTOProjectConfig

class ProjectConfig(
    name: String,
    description: String? = null,
    version: String? = null,
    saveResponses: Boolean,
    type: Project.Type = Project.Type.NORMAL,
) {
    var name: String by mutableStateOf(name)
    var description: String? by mutableStateOf(description)
    var version: String? by mutableStateOf(version)
    var saveResponses: Boolean by mutableStateOf(saveResponses)
    var type: Project.Type by mutableStateOf(type)

    /**
     * The DTO stores type as an index into Project.Type: 0 gives NORMAL, 1 gives REQUEST, and any
     * other index throws.
     */
    constructor(config: DTOProjectConfig) : this(
        name = config.name,
        description = config.description,
        version = config.version,
        saveResponses = config.saveResponses,
        type = Project.Type.values()[config.type],
    )
}
