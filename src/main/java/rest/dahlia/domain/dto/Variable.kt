/*
 * Serializable string value with a sensitivity flag, copied field by field from the domain model.
 */
package rest.dahlia.domain.dto

import kotlinx.serialization.Serializable

@Serializable
data class Variable(
    val value: String,
    val sensitive: Boolean = false,
) {
    companion object {
        fun fromModel(model: rest.dahlia.domain.models.Variable): Variable {
            return Variable(model.value, model.sensitive)
        }
    }
}
