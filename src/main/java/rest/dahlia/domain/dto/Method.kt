/*
 * Lists the HTTP methods a request can use, giving each one a drawable icon resource and a theme
 * color for display.
 */
package rest.dahlia.domain.dto

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import rest.dahlia.R
import rest.dahlia.ui.theme.deleteRed
import rest.dahlia.ui.theme.getGreen
import rest.dahlia.ui.theme.headTeal
import rest.dahlia.ui.theme.patchYellow
import rest.dahlia.ui.theme.postBlue
import rest.dahlia.ui.theme.putOrange

/**
 * Each constant passes its icon and color to the constructor, so a new method needs both.
 */
enum class Method(
    @DrawableRes val icon: Int,
    val color: Color,
) {
    GET(R.drawable.ic_get_24, getGreen),
    POST(R.drawable.ic_post_24, postBlue),
    PATCH(R.drawable.ic_patch_24, patchYellow),
    PUT(R.drawable.ic_put_24, putOrange),
    HEAD(R.drawable.ic_head_24, headTeal),
    DELETE(R.drawable.ic_delete_24, deleteRed),
}
