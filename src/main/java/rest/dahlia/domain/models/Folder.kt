/*
 * Keeps a folder's id and name in Compose state, so readers observe later edits.
 */
package rest.dahlia.domain.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import rest.dahlia.domain.dto.Folder as DTOFolder

class Folder(id: Int = 1, name: String = "") {
    var id by mutableIntStateOf(id)
    var name by mutableStateOf(name)

    /**
     * Copies id and name from the serialized DTO folder.
     */
    constructor(folder: DTOFolder) : this(
        id = folder.id,
        name = folder.name,
    )
}
