/*
 * The stored form of a request; a missing method decodes as GET, and fromModel copies a model's
 * present values.
 */
package rest.dahlia.domain.dto

import kotlinx.serialization.Serializable

@Serializable
data class Request(
    val name: String,
    val method: Method = Method.GET,
) {
    companion object {
        fun fromModel(model: rest.dahlia.domain.models.Request) = Request(model.name, model.method)
    }
}
