/*
 * Serializable folder record with an id and a name, converted to and from the domain Folder model.
 */
package rest.dahlia.domain.dto

import kotlinx.serialization.Serializable

@Serializable
data class Folder(
    val id: Int,
    val name: String,
) {
    fun toModel() = rest.dahlia.domain.models.Folder(this)

    companion object {
        fun fromModel(model: rest.dahlia.domain.models.Folder) = Folder(model.id, model.name)
    }
}
