/*
 * Fixed opaque colours, the same in light and dark themes and with dynamic colour on.
 */
package rest.dahlia.ui.theme

import androidx.compose.ui.graphics.Color

// One colour per HTTP method, so each method's icon tells it apart.
val getGreen = Color(0xFF2E7D32)
val postBlue = Color(0xFF1565C0)
val patchYellow = Color(0xFFF9A825)
val putOrange = Color(0xFFEF6C00)
val headTeal = Color(0xFF00897B)
val deleteRed = Color(0xFFC62828)
