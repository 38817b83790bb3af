/*
 * Draws the decor view onto an ARGB_8888 canvas of its own size after 2 s of main-looper time, so
 * posted work and animations have run by then. Native graphics mode makes that drawing produce
 * real pixels, saved at full PNG quality. The visible text tree is then printed below the
 * screenshot path.
 */
package host.stjin.cucumbersandwich

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): plays the host's part only. It starts MainActivity on Robolectric,
 * lets it run a moment, writes target/screen.png and prints the texts on screen. Surefire skips
 * it (no Test suffix).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Launch: ${activity.javaClass.name} is running; screenshot ${out.absolutePath}")
        printTexts(decor)
    }

    private fun printTexts(view: View) {
        // A view that isn't VISIBLE is skipped with its whole subtree, so texts inside hidden or
        // gone groups are never printed. Blank texts are left out as well.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
