package rest.dahlia.ui.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

// Renders the screen as-is inside the animated transition.
internal val SlideTransitionContent: @Composable AnimatedVisibilityScope.(Screen) -> Unit = {
    it.Content()
}
