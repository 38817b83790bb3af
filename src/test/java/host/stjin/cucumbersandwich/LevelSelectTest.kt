/*
 * Robolectric tests of the level select. They cover the four pages' titles and help dialogs, the
 * dial and chronometer moving by themselves, the home button, level locking and ticks, a double
 * tap on a level, a regular game with no level, and the countdown of timed levels through
 * time-out, pause and stop. openLevelSelect taps start and casts the resulting screen, so it must
 * be called from the main menu. startLevel clicks a level's button through levelIds by its 1-based
 * number.
 */
package host.stjin.cucumbersandwich

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import host.stjin.cucumbersandwich.USERPROGRESS.USERPROGRESS
import host.stjin.cucumbersandwich.scviewpager.SCViewPager
import host.stjin.cucumbersandwich.utils.Chronometer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LevelSelectTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun MainActivity.openLevelSelect(): ModeLevelSelectFragment {
        screen.view<View>(R.id.fragment_mainmenu_start_text).performClick()
        frames(100)
        return screen as ModeLevelSelectFragment
    }

    private fun MainActivity.startLevel(level: Int) {
        screen.view<View>(levelIds[level - 1]).performClick()
        idle()
    }

    @Test
    fun pagesShowTheirTitleAndHelpAndTheHomeButtonGoesBack() {
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        val select = activity.openLevelSelect()
        val bar = activity.binding.mainPlayerBar
        val pager = select.view<SCViewPager>(R.id.viewpager_mode_level_select)
        val pages = listOf(R.string.regular to R.string.help_explanation_regular,
            R.string.challenge to R.string.help_explanation_challenge,
            R.string.time_trial to R.string.help_explanation_timetrial,
            R.string.endless to R.string.help_explanation_endless)
        pages.forEachIndexed { page, (title, help) ->
            if (page == 2) swipeLeft(pager) else if (page > 0) select.view<View>(R.id.fragment_mode_level_select_next).performClick()
            activity.frames()
            assertEquals(context.getString(title), bar.playerBarTitle.text)
            assertEquals(View.VISIBLE, bar.playerBarHelp.visibility)
            bar.playerBarHelp.performClick()
            idle()
            // Each page's help button opens an alert with that page's explanation. It is dismissed
            // before moving on so the next page's alert is the latest.
            assertEquals(context.getString(help), latestAlert().findViewById<TextView>(android.R.id.message)!!.text)
            latestAlert().dismiss()
        }

        val heard = mutableListOf<Int>()
        select.dial.setOnMenuSelectedListener { heard += it }
        val chronometer = select.view<Chronometer>(R.id.activity_mode_level_select_start_timetrial_chronometer)
        val shown = chronometer.text.toString()
        idle(20_000)
        // Left alone for 20 s, the dial reports more than one selection and the time-trial
        // chronometer's text changes.
        assertTrue(heard.size > 1)
        assertNotEquals(shown, chronometer.text.toString())

        select.view<View>(R.id.activity_mode_level_select_menu_button).performClick()
        activity.frames(100)
        assertTrue(activity.screen is MainMenuFragment)
        assertEquals(context.getString(R.string.app_name), bar.playerBarTitle.text)
        assertEquals(View.GONE, bar.playerBarHelp.visibility)
    }

    @Test
    fun aLevelOpensOnlyAfterThePreviousOneAndCompletedLevelsAreTicked() {
        USERPROGRESS.addXP(context, 5)
        USERPROGRESS.markLevelAsCompleted(context, 1)
        val activity = startApp()
        val select = activity.openLevelSelect()
        // Level 1, marked completed, shows a tick; level 2 shows its number and opens. Level 3 is
        // refused with a toast because level 2 isn't completed.
        assertEquals("✓", select.view<TextView>(levelIds[0]).text)
        assertEquals("2", select.view<TextView>(levelIds[1]).text)

        select.view<View>(levelIds[2]).performClick()
        idle()
        assertEquals(context.getString(R.string.userdidnotcompletedpreviouslevel), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.screen is ModeLevelSelectFragment)

        // A second tap before the first start has run.
        select.view<View>(levelIds[1]).performClick()
        select.view<View>(levelIds[1]).performClick()
        idle()
        assertTrue(activity.screen is GameModeRegularFragment)
        // The single game on screen carries level 2 in its arguments under "level".
        assertEquals(2, activity.screen.requireArguments().getInt("level"))
    }

    @Test
    fun aRegularGameWithoutALevelGoesBackInGyroscopeMode() {
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        activity.screen.view<View>(R.id.fragment_mainmenu_radio_XAxis).performClick()
        activity.openLevelSelect()
        // A regular game whose arguments hold no level, with X-axis play chosen, returns to the
        // level select by itself.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.activity_main_fullscreen_content, GameModeRegularFragment().apply { arguments = Bundle() })
            .addToBackStack(null).commit()
        idle()
        assertTrue(activity.screen is ModeLevelSelectFragment)
    }

    @Test
    fun timedLevelsCountDownRunOutAndCancelWhenLeft() {
        USERPROGRESS.addXP(context, 5)
        // Marking levels 12 and 13 completed unlocks levels 13 and 14.
        USERPROGRESS.markLevelAsCompleted(context, 12)
        USERPROGRESS.markLevelAsCompleted(context, 13)
        // Built here rather than through startApp so the controller stays at hand for pause, stop,
        // restart and resume.
        val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        activity.openLevelSelect()
        activity.startLevel(13)
        val game = activity.screen
        val countdown = game.view<TextView>(R.id.fragment_game_mode_regular_safedial_progress_text)
        assertEquals(View.VISIBLE, game.view<View>(R.id.fragment_game_mode_regular_safedial_progress_dot).visibility)
        // Level 13 counts down from 50 s, so the text starts 00:4 and reads 00:3 after 10 s.
        assertTrue(countdown.text.startsWith("00:4"))
        idle(10_000)
        assertTrue(countdown.text.startsWith("00:3"))

        // A further 45 s takes the run to 55 s, past the 50 s limit, so the out-of-time alert
        // shows and names 50 seconds.
        idle(45_000)
        val outOfTime = latestAlert()
        assertTrue(outOfTime.isShowing)
        assertEquals(context.getString(R.string.you_had_x_seconds_for_this_level, 50),
            outOfTime.findViewById<TextView>(android.R.id.message)!!.text)
        outOfTime.press(CLOSE)
        assertTrue(activity.screen is ModeLevelSelectFragment)

        // A pause alone ends the countdown as well.
        activity.startLevel(14)
        controller.pause().resume()
        // After 60 s, longer than the limit, the latest alert is titled as a cancelled timer
        // rather than reporting a time-out.
        idle(60_000)
        assertEquals(context.getString(R.string.the_timer_is_cancelled),
            latestAlert().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        latestAlert().press(CLOSE)

        activity.startLevel(14)
        controller.pause().stop()
        idle(60_000)
        // Stopped for 60 s and then restarted, the cancel alert must be showing, and closing it
        // returns to the level select.
        controller.restart().resume()
        idle()
        val cancelled = latestAlert()
        assertTrue(cancelled.isShowing)
        assertEquals(context.getString(R.string.the_timer_is_cancelled),
            cancelled.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        cancelled.press(CLOSE)
        assertFalse(cancelled.isShowing)
        assertTrue(activity.screen is ModeLevelSelectFragment)
    }

    /**
     * Level button ids in level order, so levelIds[n - 1] is level n.
     */
    private val levelIds = intArrayOf(
        R.id.activity_mode_level_select_start_regular_level1, R.id.activity_mode_level_select_start_regular_level2,
        R.id.activity_mode_level_select_start_regular_level3, R.id.activity_mode_level_select_start_regular_level4,
        R.id.activity_mode_level_select_start_regular_level5, R.id.activity_mode_level_select_start_regular_level6,
        R.id.activity_mode_level_select_start_regular_level7, R.id.activity_mode_level_select_start_regular_level8,
        R.id.activity_mode_level_select_start_regular_level9, R.id.activity_mode_level_select_start_regular_level10,
        R.id.activity_mode_level_select_start_regular_level11, R.id.activity_mode_level_select_start_regular_level12,
        R.id.activity_mode_level_select_start_regular_level13, R.id.activity_mode_level_select_start_regular_level14,
        R.id.activity_mode_level_select_start_regular_level15, R.id.activity_mode_level_select_start_regular_level16)
}
