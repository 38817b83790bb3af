/*
 * Top-level helpers for the app's Robolectric tests. startApp and idle run the activity and its
 * paused main looper, and frames adds drawing so that scrolls advance. The extension properties
 * and functions find the shown fragment, its views, the dial, and the dialogs and their buttons.
 * sounds reaches through private fields to the SoundPool the game plays from; findHit uses it to
 * find the hidden dial position by listening for the hit sound, and crackOne then submits that
 * position.
 */
package host.stjin.cucumbersandwich

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import host.stjin.cucumbersandwich.utils.Sounds
import host.stjin.cucumbersandwich.widget.CursorWheelLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSoundPool
import java.time.Duration

/** Drives the app as a player would, started from MainActivity. */
fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/**
 * Advances the main looper's clock by ms and runs every task due by then; with the default 0 it
 * runs only tasks already due, such as those a click posted.
 */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lets time pass frame by frame, drawing the screen as a phone does: scrolls advance on draws. */
fun MainActivity.frames(ms: Long = 1000) {
    val decor = window.decorView
    // One bitmap is reused for all frames; decor must already be laid out, because createBitmap
    // rejects a zero width or height.
    val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
    // One draw per 16 ms of looper time: the default 1000 ms gives 62 frames, 992 ms, and the last
    // 8 ms are not run.
    repeat((ms / 16).toInt()) {
        idle(16)
        decor.draw(Canvas(bitmap))
    }
}

/**
 * The fragment now in the main content container; the !! fails the test when there is none.
 */
val MainActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.activity_main_fullscreen_content)!!

fun <T : View> Fragment.view(id: Int): T = requireView().findViewById<T>(id)!!

val Fragment.dial: CursorWheelLayout
    get() = findDial(requireView())!!

/**
 * Searches depth first and returns the first CursorWheelLayout in child order.
 */
private fun findDial(view: View): CursorWheelLayout? = when (view) {
    is CursorWheelLayout -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findDial(view.getChildAt(it)) }
    else -> null
}

fun Fragment.tapCentre() {
    // The centre is found by its view tag, not by an id.
    requireView().findViewWithTag<View>("cursor_wheel_center").performClick()
    idle()
}

fun MainActivity.pressVolumeUp() {
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
    idle()
}

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun AlertDialog.press(which: Int) {
    getButton(which).performClick()
    idle()
}

fun latestAlert(): AlertDialog = latestDialog() as AlertDialog

const val CLOSE = DialogInterface.BUTTON_NEUTRAL
const val CHALLENGE_FRIENDS = DialogInterface.BUTTON_NEGATIVE
const val POSITIVE = DialogInterface.BUTTON_POSITIVE

/** What the game's sound pool has played: the sounds the player hears. */
fun Fragment.sounds(): ShadowSoundPool {
    // getDeclaredField sees only fields declared on the fragment's own class, so that class itself
    // must declare sounds.
    val soundsField = javaClass.getDeclaredField("sounds").apply { isAccessible = true }
    // Sounds' private mShortPlayer is the SoundPool whose shadow records which resources were
    // played.
    val pool = Sounds::class.java.getDeclaredField("mShortPlayer").apply { isAccessible = true }
    return shadowOf(pool.get(soundsField.get(this)) as android.media.SoundPool)
}

/**
 * Turns the dial position by position until the hit sound plays and returns that position. A
 * second pass, one change later, covers games that give feedback on every second change only.
 */
fun Fragment.findHit(): Int {
    val pool = sounds()
    // 120 tries: 1 to 59 and 0, then 30 as one extra change, then 1 to 59 and 0 again. The extra
    // change puts every position on the other parity the second time: position 5 is the 5th change
    // in the first pass and the 66th in the second.
    val order = (1..59).toList() + 0 + 30 + (1..59).toList() + 0
    for (position in order) {
        // Cleared before each move, so a hit sound can only come from this move.
        pool.clearPlayed()
        dial.setSelection(position, false)
        if (pool.wasResourcePlayed(R.raw.click_hit)) return position
    }
    // Reached only when no position played the hit sound in either pass.
    throw AssertionError("no position plays the hit sound")
}

/** Finds the hidden position and submits it with a tap on the dial's centre. */
fun Fragment.crackOne() {
    findHit()
    tapCentre()
}
