/*
 * A variable's value and sensitive flag as Compose state, so editing either recomposes its
 * readers; the secondary constructor copies the stored form.
 */
package rest.dahlia.domain.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import rest.dahlia.domain.dto.Variable as DTOVariable

class Variable(value: String, sensitive: Boolean = false) {
    var value by mutableStateOf(value)
    var sensitive by mutableStateOf(sensitive)

    constructor(variable: DTOVariable) : this(
        value = variable.value,
        sensitive = variable.sensitive,
    )
}
