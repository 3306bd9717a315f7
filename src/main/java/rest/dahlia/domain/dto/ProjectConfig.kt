/*
 * Serializable project settings in which only the name is required; missing fields take their
 * defaults when decoded.
 */
package rest.dahlia.domain.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProjectConfig(
    val name: String,
    val description: String? = null,
    val version: String? = null,
    val saveResponses: Boolean = false,
    val type: Int = 0,
) {
    fun toModel() = rest.dahlia.domain.models.ProjectConfig(this)

    companion object {
        // The model's type is an enum stored here as its ordinal, so this number depends on that
        // enum's declaration order.
        fun fromModel(model: rest.dahlia.domain.models.ProjectConfig) =
            ProjectConfig(
                model.name,
                model.description,
                model.version,
                model.saveResponses,
                model.type.ordinal,
            )
    }
}
