/*
 * Builds the whole UI in one composition: the Koin context on the outside, then the app theme,
 * then a Voyager navigator whose first screen is HomeScreen.
 */
package rest.dahlia

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition
import org.koin.compose.KoinContext
import rest.dahlia.ui.screens.home.HomeScreen
import rest.dahlia.ui.theme.DahliaTheme
import rest.dahlia.ui.transitions.SlideTransitionContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            KoinContext {
                DahliaTheme {
                    // Every screen change slides, and SlideTransitionContent draws each screen.
                    Navigator(HomeScreen()) { SlideTransition(it, content = SlideTransitionContent) }
                }
            }
        }
    }
}
