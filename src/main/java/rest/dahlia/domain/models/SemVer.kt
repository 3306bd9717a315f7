/*
 * A three-part version, printed and parsed in dotted form.
 */
package rest.dahlia.domain.models

data class SemVer(val major: Int, val minor: Int, val patch: Int) {
    override fun toString() = "$major.$minor.$patch"

    companion object {
        // Null unless the text is three whole numbers joined by dots, such as 1.0.0.
        fun fromString(text: String): SemVer? {
            // The return inside map leaves fromString, so "1.x.0" gives null; "1.2" gives two
            // parts and also null.
            val parts = text.split(".").map { it.toIntOrNull() ?: return null }
            return if (parts.size == 3) SemVer(parts[0], parts[1], parts[2]) else null
        }
    }
}
