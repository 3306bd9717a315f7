/*
 * Launching, settling, drawing and saving all happen inside onActivity on the main thread, in that
 * order, so the picture shows the activity after its queued work has run.
 */
package rest.dahlia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android launches it and writes a picture of its first screen to target/:
 * mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @Test
    fun run() {
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            shadowOf(Looper.getMainLooper()).idle()
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // A relative path, so the file lands under the directory the test runs from.
            val picture = File("target/first-screen.png")
            // PNG is lossless, so the quality of 100 is ignored; use closes the stream even if
            // compress throws.
            picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("The first screen is in ${picture.absolutePath}")
        }
    }
}
