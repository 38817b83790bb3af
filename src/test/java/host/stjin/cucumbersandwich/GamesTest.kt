/*
 * Robolectric end-to-end tests of each game mode, reached from the main menu through the level
 * select. They cover the tutorial, regular level 1, the earthquake and alternate challenges, both
 * time trials, endless, gyroscope play, and the sound, vibration and axis-bar settings. Each test
 * signs out first, and most add 5 XP before starting the app and opening a mode with openMode.
 * Inside a game a test cracks positions or misses once to break a streak, then checks the progress
 * dots, the stored progress and the closing alert's title, message and buttons. Shared texts are
 * read back from the chooser intent the activity started last.
 */
package host.stjin.cucumbersandwich

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.wooplr.spotlight.SpotlightView
import host.stjin.cucumbersandwich.USERPROGRESS.USERPROGRESS
import host.stjin.cucumbersandwich.widget.CursorWheelLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowVibrator
import java.time.Duration
import java.util.Locale
import java.util.TimeZone
import playgames.PlayGames

@RunWith(RobolectricTestRunner::class)
class GamesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The four click sounds; the settings test checks that none of them was played.
     */
    private val sounds = listOf(R.raw.click, R.raw.click_hit, R.raw.click_fail, R.raw.click_cracked)

    @Before
    fun signedOut() {
        // Runs before every test so no sign-in carries over. The two leaderboard tests sign in
        // through the menu button themselves.
        PlayGames.signOut()
    }

    @Test
    fun tutorialShowsTheIntroAndGivesXpForTheCode() {
        val activity = startApp()
        activity.screen.view<View>(R.id.fragment_mainmenu_replay_tutorial).performClick()
        idle()
        val game = activity.screen
        assertTrue(game is GameModeTutorialFragment)
        val intro = all(activity.window.decorView).filterIsInstance<SpotlightView>().single()
        assertTrue(all(intro).any { it is TextView && it.text == context.getString(R.string.intro_thisisthesafe) })
        val dots = game.dots("tutorial", 3)

        game.crackOne()
        assertEquals(listOf(true, false, false), dots())
        missOnce(game)
        // A miss turns off every lit dot, so the dots count a streak that restarts rather than a
        // total.
        assertEquals(listOf(false, false, false), dots())
        // The code shown is the three positions of the streak that cracked the safe.
        val code = List(3) { game.findHit().also { game.tapCentre() } }
        assertEquals(listOf(true, true, true), dots())
        // Finishing the tutorial takes stored XP from 0 to 5, and the main menu's trophy text
        // later shows the same 5.
        assertEquals(5L, USERPROGRESS.getXP(context))
        val done = latestAlert()
        assertEquals(context.getString(R.string.you_completed_the_level), done.title())
        assertEquals(context.getString(R.string.The_secret_code_was, code.toString()), done.message())
        done.press(CLOSE)
        assertTrue(activity.screen is MainMenuFragment)
        assertEquals("5", activity.binding.mainPlayerBar.playerBarTrophy.text)
    }

    @Test
    fun regularLevelOneLightsDotsAndIsMarkedCompleted() {
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        val game = activity.openMode(0, R.id.activity_mode_level_select_start_regular_level1)
        assertTrue(game is GameModeRegularFragment)
        val dots = game.dots("regular", 3)
        assertEquals(listOf(false, false, false), dots())

        game.crackOne()
        game.crackOne()
        assertEquals(listOf(true, true, false), dots())
        missOnce(game)
        assertEquals(listOf(false, false, false), dots())
        val code = mutableListOf(game.findHit().also { game.tapCentre() }, game.findHit())
        // The volume-up key submits the dial's position as a centre tap does. The second hit
        // lights a second dot with no tapCentre.
        activity.pressVolumeUp()
        assertEquals(listOf(true, true, false), dots())
        code += game.findHit().also { game.tapCentre() }
        assertEquals(listOf(true, true, true), dots())
        // Stored XP rises from the 5 added at the start to 10 after the level.
        assertEquals(10L, USERPROGRESS.getXP(context))
        val done = latestAlert()
        assertEquals(context.getString(R.string.you_completed_the_level), done.title())
        done.press(CLOSE)
        assertTrue(activity.screen is ModeLevelSelectFragment)
        assertEquals("✓", activity.screen.view<TextView>(R.id.activity_mode_level_select_start_regular_level1).text)
        // The code lists the three positions of the winning streak in the order submitted, with
        // the volume-up hit second.
        assertEquals(context.getString(R.string.The_secret_code_was, code.toString()), done.message())
    }

    @Test
    fun earthquakeShakesOnItsOwnAndIsSharedWhenCracked() {
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        val game = activity.openMode(1, R.id.activity_mode_level_select_start_challenge_earthquake)
        assertTrue(game is GameModeChallengeEarthquakeFragment)
        repeat(3) {
            ShadowVibrator.reset()
            // The vibrator is cleared each round and must have run again within 401 ms of idle
            // time, three rounds in a row, with no input at all.
            idle(401)
            assertTrue(shadowOf(game.vibrator()).milliseconds > 0)
        }

        activity.crackChallengeAndShare(game, R.string.share_earthquake)
    }

    @Test
    fun alternateClicksOnEverySecondChangeAndIsSharedWhenCracked() {
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        val game = activity.openMode(1, R.id.activity_mode_level_select_start_challenge_alternate)
        assertTrue(game is GameModeChallengeAlternateFragment)
        val pool = game.sounds()
        for (position in 1..10) game.dial.setSelection(position, false)
        // Ten single steps from 1 to 10 give five click sounds, plain or hit, which is one sound
        // for every second change.
        assertEquals(5, pool.getResourcePlaybacks(R.raw.click).size + pool.getResourcePlaybacks(R.raw.click_hit).size)

        activity.crackChallengeAndShare(game, R.string.share_alternate)
    }

    @Test
    fun timeTrialThreeTimesTheRunAndKeepsTheBest() {
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        var game = activity.openMode(2, R.id.activity_mode_level_select_start_timetrial)
        assertTrue(game is GameModeTimetrialFragment)
        val timer = game.view<TextView>(R.id.fragment_game_mode_timetrial_safedial_progress_text)
        game.view<View>(R.id.fragment_game_timetrial_starttime).performClick()
        idle(1000)
        val shown = timer.text.toString()
        idle(500)
        // Between 1 s and 1.5 s of idle the shown text must change and keep the mm:ss.SSS form, so
        // the timer runs while the looper idles.
        assertNotEquals(shown, timer.text.toString())
        assertTrue(timer.text.matches(Regex("\\d\\d:\\d\\d\\.\\d\\d\\d")))
        repeat(3) { game.crackOne() }
        val best = USERPROGRESS.getTimeTrialScore_3(context)
        // At least 1000 + 500 ms have passed on the clock before the cracks, so the recorded run
        // is at least 1500 ms. The upper bound leaves room for what the three cracks take.
        assertTrue(best in 1500L until 2000L)
        var done = latestAlert()
        assertEquals(context.getString(R.string.Timetrial_finished, clock(best)), done.title())
        done.press(CHALLENGE_FRIENDS)
        assertEquals(context.getString(R.string.share_timetrial, clock(best), 3), activity.sharedText())

        // A duration: in a zone of a part-hour offset the minutes stay 00.
        val zone = TimeZone.getDefault()
        // After 2.5 s the title must still begin 00:02. here; a run shown as a time of day in this
        // zone would carry 30 in its minutes.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            game = activity.openMode(2, R.id.activity_mode_level_select_start_timetrial)
            game.view<View>(R.id.fragment_game_timetrial_starttime).performClick()
            idle(2500)
            repeat(3) { game.crackOne() }
            done = latestAlert()
            assertTrue(done.title().startsWith(context.getString(R.string.Timetrial_finished, "00:02.")))
        } finally {
            TimeZone.setDefault(zone)
        }
        // The second run of about 2.5 s is slower than the first, so the stored best keeps the
        // earlier time.
        assertEquals(best, USERPROGRESS.getTimeTrialScore_3(context))
    }

    @Test
    fun timeTrialSixSignedInOffersTheLeaderboardWithTheTime() {
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        activity.screen.view<View>(R.id.PG_sign_in_button).performClick()
        idle()
        val game = activity.openMode(2, R.id.activity_mode_level_select_start_timetrial_6)
        game.view<View>(R.id.fragment_game_timetrial_starttime).performClick()
        idle(2000)
        val dots = game.dots("timetrial", 6)
        repeat(5) { game.crackOne() }
        assertEquals(listOf(true, true, true, true, true, false), dots())
        game.crackOne()
        val time = USERPROGRESS.getTimeTrialScore_6(context)
        // After a 2 s idle the six-dot run must store between 2000 and 3000 ms; the fifth crack
        // leaves only the last dot dark.
        assertTrue(time in 2000L until 3000L)
        val done = latestAlert()
        assertEquals(context.getString(R.string.Timetrial_finished, clock(time)), done.title())
        assertEquals(context.getString(R.string.View_leaderboard), done.getButton(POSITIVE).text)
        done.press(POSITIVE)
        // The leaderboard text ends with the raw millisecond score, not the clock form shown in
        // the title.
        assertTrue(leaderboard().endsWith(": $time"))
    }

    @Test
    fun endlessCountsHitsAndOffersOneContinueOfTheSameRun() {
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        val game = activity.openMode(3, R.id.activity_mode_level_select_start_endless)
        assertTrue(game is GameModeEndlessFragment)
        val score = game.view<TextView>(R.id.fragment_game_mode_endless_safedial_progress_text)
        game.crackOne()
        assertEquals("1", score.text)
        game.crackOne()
        assertEquals("2", score.text)
        missOnce(game)
        val offer = latestAlert()
        assertEquals(context.getString(R.string.Endless_finished, 2), offer.title())
        // The miss ends the run at 2 and already stores 2 as the endless score, before the player
        // picks continue or close.
        assertEquals(2L, USERPROGRESS.getEndless_Score(context))
        assertEquals(context.getString(R.string.Continue_playing), offer.getButton(POSITIVE).text)

        offer.press(POSITIVE)
        game.crackOne()
        // Continuing keeps the same run, so the next crack makes the score 3, not 1.
        assertEquals("3", score.text)
        missOnce(game)
        val end = latestAlert()
        // The second miss opens a new alert with no continue button, so a run gets only one
        // continue. Sharing then sends the final score of 3.
        assertNotEquals(offer, end)
        assertEquals(context.getString(R.string.Endless_finished, 3), end.title())
        assertEquals(3L, USERPROGRESS.getEndless_Score(context))
        assertEquals(View.GONE, end.getButton(POSITIVE).visibility)
        assertEquals(context.getString(R.string.close), end.getButton(CLOSE).text)
        end.press(CHALLENGE_FRIENDS)
        assertEquals(context.getString(R.string.share_endless, 3), activity.sharedText())
    }

    @Test
    fun endlessGivingUpSignedInShowsTheScoreWithTheLeaderboard() {
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        activity.screen.view<View>(R.id.PG_sign_in_button).performClick()
        idle()
        val game = activity.openMode(3, R.id.activity_mode_level_select_start_endless)
        game.crackOne()
        missOnce(game)
        val offer = latestAlert()
        assertEquals(context.getString(R.string.Give_up), offer.getButton(CLOSE).text)
        // Signed in, the offer's close button reads Give up; pressing it leads straight to a final
        // alert that uploads the score.
        offer.press(CLOSE)

        val end = latestAlert()
        assertNotEquals(offer, end)
        assertEquals(context.getString(R.string.Endless_finished, 1), end.title())
        assertEquals(context.getString(R.string.Your_score_is_being_uploaded_to_the_leaderboards), end.message())
        assertEquals(context.getString(R.string.View_leaderboard), end.getButton(POSITIVE).text)
        end.press(POSITIVE)
        assertTrue(leaderboard().endsWith(": 1"))
    }

    @Test
    fun gyroscopeTurnsTheDialAboutTheChosenAxisAndResets() {
        // The axis bar relayouts every 10 ms and Robolectric moves the clock by the frame delay on
        // each frame, so with a delay over 10 ms the looper would never run dry.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1))
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        activity.screen.view<View>(R.id.fragment_mainmenu_radio_XAxis).performClick()
        activity.screen.view<View>(R.id.fragment_mainmenu_PlayStyle_Checkbox_HideAxis).performClick()
        val sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
        shadowOf(sensors).addSensor(gyroscope)
        val game = activity.openMode(3, R.id.activity_mode_level_select_start_endless)
        val xAngle = game.view<TextView>(R.id.fragment_game_debug_value_x_axis_calibrated)
        val resetGyro = game.view<View>(R.id.fragment_game_resetGyro)
        assertEquals(View.VISIBLE, resetGyro.visibility)
        fun turn(rate: Float) {
            // The first event sets the base, the second the start time; ten more turn for 1 s.
            for (step in listOf(0, 0) + (1..10)) {
                val event = SensorEventBuilder.newBuilder().setSensor(gyroscope)
                    .setValues(floatArrayOf(rate, 0f, 0f)).setTimestamp(5_000_000_000L + step * 100_000_000L).build()
                shadowOf(sensors).sendSensorEventToListeners(event)
            }
            idle(500)
        }

        // 0.5 rad/s for 1 s is 0.5 rad, about 28.6 degrees, and the dial then stands at item 4.
        // After the reset, 0.25 rad is about 14.3 degrees and item 2.
        turn(0.5f)
        assertEquals(28.6, xAngle.degrees(), 0.05)
        assertEquals(4, game.dial.atCursor())
        // Resetting makes the next turn count from zero, so 14.3 is read rather than 42.9.
        resetGyro.performClick()
        turn(0.25f)
        assertEquals(14.3, xAngle.degrees(), 0.05)
        assertEquals(2, game.dial.atCursor())
    }

    @Test
    fun settingsSilenceSoundAndVibrationAndShowTheAxisBar() {
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        activity.screen.view<View>(R.id.fragment_mainmenu_PlayStyle_Checkbox_EnableSound).performClick()
        activity.screen.view<View>(R.id.fragment_mainmenu_PlayStyle_Checkbox_EnableVibration).performClick()
        activity.screen.view<View>(R.id.fragment_mainmenu_PlayStyle_Checkbox_HideAxis).performClick()
        val game = activity.openMode(0, R.id.activity_mode_level_select_start_regular_level1)
        assertEquals(View.VISIBLE, game.view<View>(R.id.fragment_game_mode_regular_debug_lint).visibility)
        // A full turn through all 60 positions back to 0 and two taps must play none of the four
        // sounds and never run the vibrator, while the axis bar shows.
        for (position in (1..59) + 0) game.dial.setSelection(position, false)
        game.tapCentre()
        game.tapCentre()
        assertTrue(sounds.none { game.sounds().wasResourcePlayed(it) })
        assertEquals(0L, shadowOf(game.vibrator()).milliseconds)
        assertNull(shadowOf(game.vibrator()).pattern)
        assertFalse(shadowOf(game.vibrator()).isVibrating)
    }

    /** Opens the level select from the main menu, pages to [page] and clicks [button] there. */
    private fun MainActivity.openMode(page: Int, button: Int): Fragment {
        // From the main menu, the start text leads to the level select; if that is already on
        // screen it is used as is.
        if (screen is MainMenuFragment) {
            screen.view<View>(R.id.fragment_mainmenu_start_text).performClick()
            idle()
        }
        val select = screen
        assertTrue(select is ModeLevelSelectFragment)
        repeat(page) {
            select.view<View>(R.id.fragment_mode_level_select_next).performClick()
            // Each page change gets 500 ms of frames to finish before the next click lands.
            frames(500)
        }
        select.view<View>(button).performClick()
        idle()
        // Returns whatever fragment the click left on screen; callers check its type themselves.
        return screen
    }

    /**
     * Breaks a streak, cracks a challenge's three numbers, checks the code shown and shares it
     * with [shareText].
     */
    private fun MainActivity.crackChallengeAndShare(game: Fragment, shareText: Int) {
        game.crackOne()
        missOnce(game)
        val code = List(3) { game.findHit().also { game.tapCentre() } }
        val done = latestAlert()
        assertEquals(context.getString(R.string.you_completed_the_challenge), done.title())
        assertEquals(context.getString(R.string.The_secret_code_was, code.toString()), done.message())
        done.press(CHALLENGE_FRIENDS)
        assertEquals(context.getString(shareText), sharedText())
    }

    /** Finds the hidden position, then submits the one after it. */
    private fun missOnce(game: Fragment) {
        // The % 60 wraps a hit at 59 to 0, so the submitted position is never the hit itself.
        game.dial.setSelection((game.findHit() + 1) % 60, false)
        game.tapCentre()
    }

    /**
     * Looks up the dot views once by the id pattern
     * fragment_game_mode_<mode>_safedial_progress_dot_<n>, n from 1 to count. It returns a
     * function that re-reads their visibility on each call, so one reader follows the whole game.
     */
    private fun Fragment.dots(mode: String, count: Int): () -> List<Boolean> {
        val views = (1..count).map {
            view<View>(resources.getIdentifier("fragment_game_mode_${mode}_safedial_progress_dot_$it", "id", requireContext().packageName))
        }
        return { views.map { it.visibility == View.VISIBLE } }
    }

    private fun Fragment.vibrator() = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as android.os.Vibrator

    /** The text of the leaderboard the Play Games stand-in shows last. */
    private fun leaderboard() = latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** The text of the share chooser the activity started last. */
    private fun MainActivity.sharedText(): String {
        val chooser = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's EXTRA_TEXT
        // holds the shared text.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /** A time as the player reads it: minutes, seconds and milliseconds. */
    private fun clock(ms: Long) = String.format(Locale.US, "%02d:%02d.%03d", ms / 60000 % 60, ms / 1000 % 60, ms % 1000)

    /**
     * Swaps a decimal comma for a point, so a value formatted that way still parses.
     */
    private fun TextView.degrees() = text.toString().replace(',', '.').toDouble()

    /** The item standing at the cursor (12 o'clock): the adapter items are the dial's first children. */
    private fun CursorWheelLayout.atCursor() = (0 until adapter.count).minBy {
        // The rotation is normalised to [0, 360) and folded, so 359 and 1 degrees are both 1
        // degree from the cursor; the smallest distance wins.
        val turn = (getChildAt(it).rotation % 360f + 360f) % 360f
        minOf(turn, 360f - turn)
    }

    /**
     * Depth-first list of a view and all its descendants, with the view itself first.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
