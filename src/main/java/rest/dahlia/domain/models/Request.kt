/*
 * An editable request; the secondary constructor builds one from the stored form, and the stored
 * Request.fromModel goes the other way.
 */
package rest.dahlia.domain.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import rest.dahlia.domain.dto.Method
import rest.dahlia.domain.dto.Request as DTORequest

/**
 * Backed by Compose state, so changing name or method recomposes any composable reading it.
 */
class Request(name: String, method: Method = Method.GET) {
    var name by mutableStateOf(name)
    var method by mutableStateOf(method)

    /**
     * Copies the stored values into new state, so later edits leave the stored form untouched.
     */
    constructor(request: DTORequest) : this(
        name = request.name,
        method = request.method,
    )
}
