/*
 * Robolectric tests that start MainActivity and drive its main menu as a player would, through
 * clicks, synthetic touch drags and the main looper's clock. They then check the shown fragment,
 * the player bar, the latest dialog and the static GAMESETTINGS and USERPROGRESS values. Every
 * test starts signed out, and values stored through the shared context before startApp are what
 * the started app shows, which several tests use to choose a path. After a click, idle runs what
 * the click posted, while frames is needed wherever the pager must scroll. drag and swipeLeft at
 * the end build whole touch gestures from MotionEvents.
 */
package host.stjin.cucumbersandwich

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.xw.repo.BubbleSeekBar
import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS
import host.stjin.cucumbersandwich.USERPROGRESS.USERPROGRESS
import host.stjin.cucumbersandwich.scviewpager.SCViewPager
import me.omidh.liquidradiobutton.LiquidRadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import playgames.PlayGames

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each one starts with the sign-in label showing;
     * signInSignOutAndAchievementsFollowTheButton asserts that label before its first click.
     */
    @Before
    fun signedOut() {
        PlayGames.signOut()
    }

    @Test
    fun startShowsTheMainMenuUnderThePlayerBarWithTheDialTurning() {
        val activity = startApp()
        assertTrue(activity.screen is MainMenuFragment)
        assertEquals(context.getString(R.string.app_name), activity.binding.mainPlayerBar.playerBarTitle.text)
        // Records every selection the dial reports. After 30 seconds of looper time with no input,
        // more than one entry means the dial kept turning on its own rather than selecting once at
        // start.
        val heard = mutableListOf<Int>()
        activity.screen.dial.setOnMenuSelectedListener { heard += it }
        idle(30_000)
        assertTrue(heard.size > 1)
    }

    @Test
    fun arrowsAndSwipesMoveThroughThePagesWithTheTitleAndViews() {
        val activity = startApp()
        val menu = activity.screen
        val pager = menu.view<SCViewPager>(R.id.viewpager_mainmenu_activity)
        val title = activity.binding.mainPlayerBar.playerBarTitle
        val signIn = menu.view<ExtendedFloatingActionButton>(R.id.PG_sign_in_button)
        // One view per page, in page order, so index i belongs to page i; assertOnPage expects
        // translationX 0 only on the current page's view and some other value on all the rest.
        val pageViews = listOf(R.id.fragment_mainmenu_start_text, R.id.fragment_mainmenu_settings_scrollview,
            R.id.fragment_mainmenu_help_textdesc, R.id.fragment_mainmenu_ic_logo).map { menu.view<View>(it) }
        val titles = listOf(R.string.app_name, R.string.Settings, R.string.help, R.string.about_app)
        // Checks the pager, the player-bar title taken from titles, the page views and the sign-in
        // button together, so a move that updates only some of them fails; the button is shrunk on
        // page 0 and extended on every other page.
        fun assertOnPage(page: Int) {
            assertEquals(page, pager.currentItem)
            assertEquals(context.getString(titles[page]), title.text)
            pageViews.forEachIndexed { i, v -> assertEquals("page $i view on page $page", i == page, v.translationX == 0f) }
            assertEquals(page != 0, signIn.isExtended)
        }

        assertOnPage(0)
        menu.view<View>(R.id.fragment_mainmenu_next).performClick()
        // A click only starts the pager scroll; frames draws for a second of looper time so the
        // scroll and the page animations finish before the checks.
        activity.frames()
        assertOnPage(1)
        // Drags from 90% to 10% of the pager's width, which must move it one page forward, here
        // from 1 to 2.
        swipeLeft(pager)
        activity.frames()
        assertOnPage(2)
        swipeLeft(pager)
        activity.frames()
        assertOnPage(3)
        // The back arrow goes one page back, from the last page, 3, to 2.
        menu.view<View>(R.id.fragment_mainmenu_back).performClick()
        activity.frames()
        assertOnPage(2)
    }

    @Test
    fun settingsAreStoredAndShownAgainAfterARestart() {
        // Keeps the controller, which startApp does not return, so the same activity can be
        // recreated below.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        var menu = controller.get().screen
        // Touch control is the chosen input before any click, matching the stored default of
        // PS_usingTouch true that StorageTest checks.
        assertTrue(menu.view<LiquidRadioButton>(R.id.fragment_mainmenu_radio_Touch_Control).isChecked)
        // Each of the next clicks changes one stored setting: the X axis radio button, then the
        // three checkboxes, each clicked once; sound and vibration are on by default, so they end
        // off.
        menu.view<View>(R.id.fragment_mainmenu_radio_XAxis).performClick()
        menu.view<View>(R.id.fragment_mainmenu_PlayStyle_Checkbox_HideAxis).performClick()
        menu.view<View>(R.id.fragment_mainmenu_PlayStyle_Checkbox_EnableSound).performClick()
        menu.view<View>(R.id.fragment_mainmenu_PlayStyle_Checkbox_EnableVibration).performClick()
        val seekBar = menu.view<BubbleSeekBar>(R.id.fragment_mainmenu_PlayStyle_Seekbar_Difficulty)
        // Drags the difficulty bar from 5% to 90% of its width at mid height. Only a value above
        // 60 is required: the default is 50, so anything above 60 shows the drag raised it without
        // tying the test to the bar's exact track.
        drag(seekBar, seekBar.width * 0.05f, seekBar.width * 0.9f, seekBar.height / 2f)
        // Picking the X axis stores axis 0 and switches touch control off, as StorageTest also
        // expects of setPS_axis.
        assertEquals(0, GAMESETTINGS.PS_axis)
        assertFalse(GAMESETTINGS.PS_usingTouch)
        val difficulty = GAMESETTINGS.PS_difficulty
        assertTrue(difficulty > 60)

        // recreate destroys the activity and builds a new one in its place, so the checks below
        // see only what was stored; the menu is fetched again because the old fragment belonged to
        // the destroyed activity.
        controller.recreate()
        idle()
        menu = controller.get().screen
        assertTrue(menu.view<LiquidRadioButton>(R.id.fragment_mainmenu_radio_XAxis).isChecked)
        assertFalse(menu.view<LiquidRadioButton>(R.id.fragment_mainmenu_radio_Touch_Control).isChecked)
        assertTrue(menu.view<CheckBox>(R.id.fragment_mainmenu_PlayStyle_Checkbox_HideAxis).isChecked)
        assertFalse(menu.view<CheckBox>(R.id.fragment_mainmenu_PlayStyle_Checkbox_EnableSound).isChecked)
        assertFalse(menu.view<CheckBox>(R.id.fragment_mainmenu_PlayStyle_Checkbox_EnableVibration).isChecked)
        // The exact difficulty from the drag must come back both in the rebuilt bar and in
        // GAMESETTINGS.
        assertEquals(difficulty, menu.view<BubbleSeekBar>(R.id.fragment_mainmenu_PlayStyle_Seekbar_Difficulty).progress)
        assertEquals(difficulty, GAMESETTINGS.PS_difficulty)
        assertFalse(GAMESETTINGS.PS_EnableSound)
        assertFalse(GAMESETTINGS.PS_EnableVibration)
        assertTrue(GAMESETTINGS.PS_showAxisInfo)
    }

    @Test
    fun aboutShowsTheVersionAndPicturesThatCloseOnATap() {
        val menu = startApp().screen
        assertEquals("1.3.2", menu.view<TextView>(R.id.fragment_mainmenu_about_textdesc).text)
        // Both buttons open a dialog holding a picture; tapping the picture itself must close that
        // dialog.
        for (button in listOf(R.id.fragment_mainmenu_contributors_button, R.id.fragment_mainmenu_libraries_button)) {
            menu.view<View>(button).performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            // findImage takes the first ImageView found depth first in the dialog's view tree; the
            // !! fails the test when the dialog holds none.
            val picture = findImage(dialog.window!!.decorView)!!
            assertNotNull(picture.drawable)
            picture.performClick()
            idle()
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun signInSignOutAndAchievementsFollowTheButton() {
        // Stored before startApp, while the sign-out from the @Before still holds, so nothing can
        // upload it until the click below signs in.
        USERPROGRESS.setUserPersonalRecordAchievement(context, true)
        val activity = startApp()
        val menu = activity.screen
        val button = menu.view<ExtendedFloatingActionButton>(R.id.PG_sign_in_button)
        val name = activity.binding.mainPlayerBar.playerBarName
        assertEquals(context.getString(R.string.signin), name.text)

        // On page 0 the first click signs in; after that the player bar shows PlayGames.playerName
        // and the button offers sign-out.
        button.performClick()
        idle()
        assertTrue(MainActivity.isSignedIn())
        assertEquals(PlayGames.playerName, name.text)
        assertEquals(context.getString(R.string.signout), button.text)

        // Signed in on page 0: the shrunk button shows the achievements, with the record reached
        // while signed out uploaded on sign-in.
        button.performClick()
        idle()
        assertTrue(latestDialog().isShowing)
        assertEquals(context.getString(R.string.achievement_i_wanna_be_the_very_best),
            latestDialog().findViewById<TextView>(android.R.id.message)!!.text)
        latestDialog().dismiss()

        // Page 1 extends the button. Here a click does not sign out at once but turns the label
        // into the Areyousure text, which is back to the sign-out text after 1.6 seconds of looper
        // time, with the player still signed in.
        menu.view<View>(R.id.fragment_mainmenu_next).performClick()
        activity.frames()
        button.performClick()
        assertEquals(context.getString(R.string.Areyousure), button.text)
        idle(1600)
        assertEquals(context.getString(R.string.signout), button.text)
        assertTrue(MainActivity.isSignedIn())

        // Two clicks close together sign out: the first shows the question and the second comes
        // 500 ms later, well inside the 1600 ms after which the question was seen to have
        // reverted.
        button.performClick()
        idle(500)
        button.performClick()
        idle()
        assertFalse(MainActivity.isSignedIn())
        assertEquals(context.getString(R.string.signin), button.text)
        // Signed out, both the button and the player-bar name go back to the sign-in text.
        assertEquals(context.getString(R.string.signin), name.text)
    }

    @Test
    fun theMenuListensForSignInOnceAfterComingBackFromTheLevelSelect() {
        // With 5 XP the start text opens the level select with no prompt, as
        // startPlayingAsksNewPlayersAndOtherwiseOpensTheLevelSelect shows, so each round trip
        // below goes straight there and back.
        USERPROGRESS.addXP(context, 5)
        val activity = startApp()
        val menu = activity.screen
        // Two round trips: open the level select, then return with its menu button, so the menu
        // comes back on screen twice.
        repeat(2) {
            menu.view<View>(R.id.fragment_mainmenu_start_text).performClick()
            idle()
            activity.screen.view<View>(R.id.activity_mode_level_select_menu_button).performClick()
            idle()
        }
        // Reads the menu fragment's private receiver by reflection so that it can be looked up as
        // a key in LocalBroadcastManager's registrations. A list longer than 2 would mean the
        // returns registered it again on top of the first registrations.
        val receiver = MainMenuFragment::class.java.getDeclaredField("mMessageReceiver").apply { isAccessible = true }.get(menu)
        // LocalBroadcastManager's private map from each registered receiver to its list of
        // registration records; the cast only lets the test read a list's size.
        val receivers = LocalBroadcastManager::class.java.getDeclaredField("mReceivers").apply { isAccessible = true }
            .get(LocalBroadcastManager.getInstance(context)) as Map<*, List<*>>
        // One registration each for onConnected and onDisconnected.
        assertEquals(2, receivers[receiver]!!.size)
    }

    @Test
    fun startPlayingAsksNewPlayersAndOtherwiseOpensTheLevelSelect() {
        // A fresh app with no XP: the start text opens a prompt titled with the user_0_xp text
        // instead of going to the level select.
        var activity = startApp()
        activity.screen.view<View>(R.id.fragment_mainmenu_start_text).performClick()
        idle()
        var prompt = latestAlert()
        assertEquals(context.getString(R.string.user_0_xp), prompt.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // Back leaves the prompt showing, so a new player must pick one of its buttons.
        prompt.onBackPressed()
        assertTrue(prompt.isShowing)
        // The neutral button leads to the tutorial; the negative one, pressed below, leads to the
        // level select.
        prompt.press(AlertDialog.BUTTON_NEUTRAL)
        assertTrue(activity.screen is GameModeTutorialFragment)

        // Each startApp builds a new MainActivity, and XP is still 0 here, so the prompt is shown
        // again.
        activity = startApp()
        activity.screen.view<View>(R.id.fragment_mainmenu_start_text).performClick()
        idle()
        latestAlert().press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(activity.screen is ModeLevelSelectFragment)

        activity = startApp()
        // The replay-tutorial button opens the tutorial with one click.
        activity.screen.view<View>(R.id.fragment_mainmenu_replay_tutorial).performClick()
        idle()
        assertTrue(activity.screen is GameModeTutorialFragment)

        USERPROGRESS.addXP(context, 5)
        activity = startApp()
        // With 5 XP stored, the click must open the level select and show no new dialog; the count
        // of shown dialogs is taken just before the click and must not grow.
        val dialogs = ShadowDialog.getShownDialogs().size
        activity.screen.view<View>(R.id.fragment_mainmenu_start_text).performClick()
        idle()
        assertTrue(activity.screen is ModeLevelSelectFragment)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun playerBarShowsTheStoredProgress() {
        // Stored before startApp, so the player bar must show these values as soon as it starts.
        USERPROGRESS.addXP(context, 15)
        USERPROGRESS.setEndless_Score(context, 42)
        USERPROGRESS.setTimeTrialScore_3(context, 61_234)
        val bar = startApp().binding.mainPlayerBar
        assertEquals("15", bar.playerBarTrophy.text)
        assertEquals("42", bar.playerBarEndlessScore.text)
        // The time trial value 61,234 is shown as minutes, seconds and thousandths: 60,000 make
        // 01, the next 1,000 make :01, and 234 remain.
        assertEquals("01:01.234", bar.playerBarTimetrialScore.text)
        // A non-null colour filter shows the player image was tinted; the colour itself is not
        // checked.
        assertNotNull(bar.playerBarImage.colorFilter)
    }

    private fun findImage(view: View): ImageView? = when (view) {
        is ImageView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findImage(view.getChildAt(it)) }
        else -> null
    }
}

/**
 * Sends one gesture to view: a down at fromX, steps evenly spaced moves towards toX, and an up at
 * toX, all at height y and sharing start as the down time. Event times step 10 ms apart while the
 * looper clock stays still, so anything measuring speed reads these times: 900 to 100 in 10 steps
 * is 80 px per 10 ms. With steps 0 only the down and the up go out.
 */
fun drag(view: View, fromX: Float, toX: Float, y: Float, steps: Int = 10) {
    val start = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0))
    for (i in 1..steps) {
        // i equal to steps gives exactly toX, so the up adds no distance after the last move.
        val x = fromX + (toX - fromX) * i / steps
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10L, MotionEvent.ACTION_MOVE, x, y, 0))
    }
    // The up comes 10 ms after the last move, at start plus 110 ms with the default 10 steps.
    view.dispatchTouchEvent(MotionEvent.obtain(start, start + steps * 10L + 10, MotionEvent.ACTION_UP, toX, y, 0))
}

/**
 * A leftward swipe across 80% of the view's width at its vertical centre, which the tests use to
 * move the pager one page forward.
 */
fun swipeLeft(view: View) = drag(view, view.width * 0.9f, view.width * 0.1f, view.height / 2f)
