/*
 * Robolectric tests of the settings and progress stored through GAMESETTINGS and USERPROGRESS, and
 * of two effects that follow from them: the vibration hitVibration asks for and the text ShareMenu
 * puts in an endless-mode share. Each test starts with nothing stored, so defaults and single
 * writes can be checked directly.
 */
package host.stjin.cucumbersandwich

import android.content.Context
import android.content.Intent
import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS
import host.stjin.cucumbersandwich.USERPROGRESS.USERPROGRESS
import host.stjin.cucumbersandwich.utils.ShareMenu
import host.stjin.cucumbersandwich.utils.Vibrator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun nothingStoredGivesTheDefaults() {
        // Loads what is stored into GAMESETTINGS' static fields; with nothing stored these are the
        // defaults checked below.
        GAMESETTINGS.getPrefsToMemory(context)
        assertEquals(2, GAMESETTINGS.PS_axis)
        assertTrue(GAMESETTINGS.PS_usingTouch)
        assertEquals(50, GAMESETTINGS.PS_difficulty)
        assertTrue(GAMESETTINGS.PS_EnableSound)
        assertTrue(GAMESETTINGS.PS_EnableVibration)
        assertEquals(1000000L, USERPROGRESS.getTimeTrialScore_3(context))
        assertEquals(1000000L, USERPROGRESS.getTimeTrialScore_6(context))
        assertEquals(0L, USERPROGRESS.getEndless_Score(context))
        // With nothing stored, level 0 already counts as completed and level 1 does not.
        assertTrue(USERPROGRESS.getLevelCompleted(context, 0))
        assertFalse(USERPROGRESS.getLevelCompleted(context, 1))
    }

    @Test
    fun choosingAnAxisIsStoredAndSwitchesTouchOff() {
        GAMESETTINGS.setPS_axis(context, 0)
        // Spoils the values in memory before reloading, so the checks pass only if axis 0 came
        // back from storage and loading it turned touch off.
        GAMESETTINGS.PS_axis = -1
        GAMESETTINGS.PS_usingTouch = true
        GAMESETTINGS.getPrefsToMemory(context)
        assertEquals(0, GAMESETTINGS.PS_axis)
        assertFalse(GAMESETTINGS.PS_usingTouch)
    }

    @Test
    fun xpIsAddedToTheStoredXp() {
        USERPROGRESS.addXP(context, 120)
        // Added, not replaced: 120 + 30 = 150.
        USERPROGRESS.addXP(context, 30)
        assertEquals(150L, USERPROGRESS.getXP(context))
    }

    @Test
    fun aCompletedLevelIsStoredForThatLevelOnly() {
        USERPROGRESS.markLevelAsCompleted(context, 3)
        assertTrue(USERPROGRESS.getLevelCompleted(context, 3))
        // Marking level 3 leaves the neighbouring level 4 unmarked.
        assertFalse(USERPROGRESS.getLevelCompleted(context, 4))
    }

    @Test
    fun vibrationFollowsTheSetting() {
        // Robolectric's shadow of the system vibrator records whether a vibration is running and
        // how long it was asked to last.
        val vibrator = shadowOf(context.getSystemService(Context.VIBRATOR_SERVICE) as android.os.Vibrator)
        GAMESETTINGS.setPS_EnableVibration(context, false)
        // With the setting off no vibration starts; with it on, a hit vibrates for 200 ms.
        Vibrator.hitVibration(context)
        assertFalse(vibrator.isVibrating)
        GAMESETTINGS.setPS_EnableVibration(context, true)
        Vibrator.hitVibration(context)
        assertTrue(vibrator.isVibrating)
        assertEquals(200L, vibrator.milliseconds)
    }

    @Test
    fun theEndlessShareTextHoldsTheScore() {
        val activity = startApp()
        ShareMenu.endlessMode(activity, 4711)
        // The share starts a chooser, which Robolectric records instead of opening; the text to
        // send is in the send intent held in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra(String) is deprecated from API 33 on; the suppression
        // covers only this read.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("4711"))
    }
}
