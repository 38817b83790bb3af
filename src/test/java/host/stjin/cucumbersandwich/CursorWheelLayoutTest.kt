/*
 * Robolectric tests of the main menu's wheel dial. They cover selection events with and without
 * animation, the step across the 59-to-0 wrap, a drag that settles through real touch events, a
 * tap on the centre view and the accent colour of the hovered label. Each test starts the
 * activity, lets it run for a second and pauses it before taking the dial. listenFrom moves the
 * dial to a start position before attaching the listener, so that move is never heard.
 */
package host.stjin.cucumbersandwich

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import host.stjin.cucumbersandwich.widget.CursorWheelLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main menu's own dial, with the menu paused so its idle spinning stops. */
@RunWith(RobolectricTestRunner::class)
class CursorWheelLayoutTest {
    private lateinit var activity: MainActivity
    private lateinit var dial: CursorWheelLayout
    private val heard = mutableListOf<Int>()

    @Before
    fun mainMenuDial() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1000)
        controller.pause()
        activity = controller.get()
        dial = activity.screen.dial
    }

    private fun listenFrom(position: Int) {
        dial.setSelection(position, false)
        dial.setOnMenuSelectedListener { heard += it }
    }

    /** Sends [action] at ([x], [y]) in the dial's coordinates through the whole window. */
    private fun touch(action: Int, x: Float, y: Float, time: Long) {
        val at = IntArray(2).also { dial.getLocationInWindow(it) }
        // All events of one gesture share the start time as down time, while the event time is
        // now. Adding the dial's window offset turns local x and y into window coordinates, so the
        // decor view routes the event as it would a real touch.
        val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0)
        activity.window.decorView.dispatchTouchEvent(event)
    }

    @Test
    fun setSelectionIsHeardAtOnceOrOnceTheAnimationHasRun() {
        listenFrom(17)
        dial.setSelection(40, false)
        assertEquals(listOf(40), heard)
        dial.setSelection(10, true)
        // An animated move is not reported at once; 40 stays the last value heard until the
        // animation has run.
        assertEquals(40, heard.last())
        idle(500)
        assertEquals(10, heard.last())
    }

    @Test
    fun turningFrom59To0GoesOneStep() {
        listenFrom(59)
        dial.setSelection(0, true)
        idle(500)
        // Only 0 may be heard: one event for a single step forward across the wrap.
        assertEquals(listOf(0), heard)
    }

    @Test
    fun aDragTurnsTheRingAndItSettlesOnTheItemAtTheCursor() {
        listenFrom(0)
        val (w, h) = dial.width.toFloat() to dial.height.toFloat()
        val start = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, w * 0.3f, h * 0.15f, start)
        // Ten moves of 4% of the width each sweep from 30% to 70%, left to right, along the upper
        // part of the dial.
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, w * (0.3f + 0.04f * i), h * 0.15f, start)
        touch(MotionEvent.ACTION_UP, w * 0.7f, h * 0.15f, start)
        idle(500)

        val atCursor = (0 until 60).filter {
            // The rotation is normalised into [0, 360), and 360 - turn folds it, so -0.005 becomes
            // 359.995 and still counts as at the cursor. Exactly one child must stand there, and
            // it must be the position heard last.
            val turn = ((dial.getChildAt(it).rotation % 360f) + 360f) % 360f
            minOf(turn, 360f - turn) < 0.01f
        }
        assertEquals(listOf(heard.last()), atCursor)
        assertNotEquals(0, heard.last())
        heard.clear()
        // Selecting the item that already stands at the cursor must not be reported again.
        dial.setSelection(atCursor.single(), false)
        assertEquals(emptyList<Int>(), heard)
    }

    @Test
    fun aTapOnTheCentreReachesItsClickListener() {
        var clicks = 0
        dial.findViewWithTag<View>("cursor_wheel_center").setOnClickListener { clicks++ }
        val start = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, dial.width / 2f, dial.height / 2f, start)
        touch(MotionEvent.ACTION_UP, dial.width / 2f, dial.height / 2f, start)
        idle()
        assertEquals(1, clicks)
    }

    @Test
    fun onlyTheHoveredItemIsInTheAccentColour() {
        val accent = ContextCompat.getColor(activity, R.color.colorAccent)
        for (position in listOf(12, 31)) {
            dial.setSelection(position, false)
            val accented = (0 until 60).filter {
                dial.getChildAt(it).findViewById<TextView>(R.id.wheel_menu_item_tv)!!.currentTextColor == accent
            }
            assertEquals(listOf(position), accented)
        }
    }
}
