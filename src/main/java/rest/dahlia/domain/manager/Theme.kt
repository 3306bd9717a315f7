/*
 * Selectable app themes, each paired with a string resource id.
 */
package rest.dahlia.domain.manager

import rest.dahlia.R

enum class Theme(
    val nameRes: Int,
) {
    SYSTEM(R.string.theme_system),
    LIGHT(R.string.theme_light),
    DARK(R.string.theme_dark),
}
