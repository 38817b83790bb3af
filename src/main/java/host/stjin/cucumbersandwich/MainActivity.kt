/*
 * Hosts every screen in one full-screen container under a player bar that shows sign-in state, XP,
 * the endless best and the 3 time-trial best. Fragments get their callbacks from an attach
 * listener, so the ones created here and the ones restored by the system are wired the same way;
 * the main menu gets its own callback object. Game results go into USERPROGRESS first: a
 * completion adds 5 XP, the endless mode keeps the highest score and the time trials keep the
 * lowest time. After that the stored bests are pushed to Play Games if signed in, and the bar is
 * redrawn. Sign-in changes and volume keys are passed on as local broadcasts.
 */
package host.stjin.cucumbersandwich

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS
import host.stjin.cucumbersandwich.USERPROGRESS.USERPROGRESS
import host.stjin.cucumbersandwich.databinding.ActivityMainBinding
import host.stjin.cucumbersandwich.utils.ImageUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import playgames.PlayGames

class MainActivity : AppCompatActivity(), ModeLevelSelectFragment.Callback,
    GameModeRegularFragment.Callback, GameModeEndlessFragment.Callback,
    GameModeTimetrialFragment.Callback, GameModeChallengeEarthquakeFragment.Callback,
    GameModeChallengeAlternateFragment.Callback {

    /**
     * Set in onCreate; updatePlayerBar and showTitleAndHelpText read it, so neither may run before
     * the inflate below.
     */
    lateinit var binding: ActivityMainBinding

    // MainMenuFragment.Callback differs from ModeLevelSelectFragment.Callback only in helpText's
    // nullability, so the activity cannot implement both.
    private val mainMenuCallback = object : MainMenuFragment.Callback {
        override fun signOut() {
            // The bar is redrawn after signing out, so the name falls back to the sign-in text and
            // the image shows as locked; the "onDisconnected" broadcast tells listeners in this
            // process.
            PlayGames.signOut()
            updatePlayerBar()
            LocalBroadcastManager.getInstance(this@MainActivity).sendBroadcast(Intent("onDisconnected"))
        }

        override fun startSignInIntent() {
            // Only a successful sign-in uploads, redraws and broadcasts "onConnected"; bests saved
            // while signed out go up here.
            if (PlayGames.signIn()) {
                uploadSavedProgress()
                updatePlayerBar()
                LocalBroadcastManager.getInstance(this@MainActivity).sendBroadcast(Intent("onConnected"))
            }
        }

        override fun onShowAchievementsRequested() {
            PlayGames.showAchievements(this@MainActivity)
        }

        override fun changeTitleAndHelpText(title: String, helpText: String?) {
            showTitleAndHelpText(title, helpText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fragments restored with the activity get their callbacks here too.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is MainMenuFragment -> fragment.setCallback(mainMenuCallback)
                is ModeLevelSelectFragment -> fragment.setCallback(this)
                is GameModeRegularFragment -> fragment.setCallback(this)
                is GameModeEndlessFragment -> fragment.setCallback(this)
                is GameModeTimetrialFragment -> fragment.setCallback(this)
                is GameModeChallengeEarthquakeFragment -> fragment.setCallback(this)
                is GameModeChallengeAlternateFragment -> fragment.setCallback(this)
            }
        }
        // The tutorial stores its XP without a callback, so the bar is read again on coming back.
        supportFragmentManager.addOnBackStackChangedListener { updatePlayerBar() }
        // The listeners must be added before this call, because fragments restored from
        // savedInstanceState attach during it.
        super.onCreate(savedInstanceState)
        // Runs before the layout and before any fragment, so GAMESETTINGS is filled before
        // anything reads it, such as Vibrator's PS_EnableVibration check.
        GAMESETTINGS.getPrefsToMemory(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each create, including a recreation, puts fresh instances into the companion fields and
        // replaces the old ones; these instances are not added to the FragmentManager here.
        modeLevelSelectFragment = ModeLevelSelectFragment()
        game_mode_regular_fragment = GameModeRegularFragment()
        game_mode_endless_fragment = GameModeEndlessFragment()
        game_mode_timetrial_fragment = GameModeTimetrialFragment()
        game_mode_challenge_earthquake_fragment = GameModeChallengeEarthquakeFragment()
        game_mode_challenge_alternate_fragment = GameModeChallengeAlternateFragment()

        // The menu is only added on a first start; on recreation the FragmentManager restores its
        // own stack, and adding again would put a second menu on it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.activity_main_fullscreen_content, MainMenuFragment())
                .commit()
        }
        if (PlayGames.silentSignIn()) {
            uploadSavedProgress()
        }
        // The bar is drawn even when silent sign-in fails, showing the sign-in text and the local
        // progress.
        updatePlayerBar()
    }

    override fun onResume() {
        super.onResume()
        updatePlayerBar()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so the system volume does not change; the game's
        // receivers react to the broadcast instead. All other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("volume-button"))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun changeTitleAndHelpText(title: String, helpText: String) {
        showTitleAndHelpText(title, helpText)
    }

    private fun showTitleAndHelpText(title: String, helpText: String?) {
        binding.mainPlayerBar.playerBarTitle.text = title
        // A null helpText hides the help icon. The click listener is replaced on each call, so the
        // dialog always shows the latest title and text.
        binding.mainPlayerBar.playerBarHelp.visibility = if (helpText == null) View.GONE else View.VISIBLE
        binding.mainPlayerBar.playerBarHelp.setOnClickListener {
            AlertDialog.Builder(this, R.style.alertDialog)
                .setTitle(title)
                .setMessage(helpText)
                .setNeutralButton(getString(R.string.close), null)
                .show()
        }
    }

    override fun onCompletedLevel(level: Int) {
        // The level number is not used: every completion is worth the same XP.
        addCompletionXP()
    }

    override fun onCompletedEarthquake() {
        addCompletionXP()
    }

    override fun onCompletedAlternate() {
        addCompletionXP()
    }

    // The same amount the tutorial gives.
    private fun addCompletionXP() {
        USERPROGRESS.addXP(this, 5)
        updatePlayerBar()
    }

    override fun onReachedNewScoreEndless(score: Long) {
        // Only a higher score replaces the stored best and sets the record flag. The upload runs
        // either way, so a best stored earlier still goes up.
        if (score > USERPROGRESS.getEndless_Score(this)) {
            USERPROGRESS.setEndless_Score(this, score)
            USERPROGRESS.setUserPersonalRecordAchievement(this, true)
        }
        uploadSavedProgress()
        updatePlayerBar()
    }

    override fun onReachedNewTimeTimeTrial(score: Long) =
        onReachedTime(score, USERPROGRESS::getTimeTrialScore_3, USERPROGRESS::setTimeTrialScore_3)

    override fun onReachedNewTimeTimeTrial6(score: Long) =
        onReachedTime(score, USERPROGRESS::getTimeTrialScore_6, USERPROGRESS::setTimeTrialScore_6)

    private fun onReachedTime(time: Long, best: (Context) -> Long, storeBest: (Context, Long) -> Unit) {
        // Lower is better for a time. With no time stored the best reads as NO_TIME (1,000,000
        // ms), so a first run of 42,500 ms is stored and counts as a record.
        if (time < best(this)) {
            storeBest(this, time)
            USERPROGRESS.setUserPersonalRecordAchievement(this, true)
        }
        uploadSavedProgress()
        updatePlayerBar()
    }

    override fun onShowEndlessLeaderboardsRequested() {
        PlayGames.showLeaderboard(this, getString(R.string.leaderboard_endless))
    }

    override fun onShowTimeTrialLeaderboardsRequested3() {
        PlayGames.showLeaderboard(this, getString(R.string.leaderboard_timetrial_3))
    }

    override fun onShowTimeTrialLeaderboardsRequested6() {
        PlayGames.showLeaderboard(this, getString(R.string.leaderboard_timetrial_6))
    }

    /**
     * Uploads the stored bests and the record achievement, including what was saved while signed
     * out, as the game dialogs promise.
     */
    private fun uploadSavedProgress() {
        // When signed out nothing is sent, but the values stay stored and are sent on the next
        // successful sign-in.
        if (!isSignedIn()) {
            return
        }
        val endlessScore = USERPROGRESS.getEndless_Score(this)
        // A score of 0 counts as no score and is not submitted.
        if (endlessScore > 0) {
            PlayGames.submitScore(getString(R.string.leaderboard_endless), endlessScore)
        }
        val time3 = USERPROGRESS.getTimeTrialScore_3(this)
        if (time3 < NO_TIME) {
            PlayGames.submitScore(getString(R.string.leaderboard_timetrial_3), time3)
        }
        val time6 = USERPROGRESS.getTimeTrialScore_6(this)
        if (time6 < NO_TIME) {
            PlayGames.submitScore(getString(R.string.leaderboard_timetrial_6), time6)
        }
        // The flag is kept locally and the achievement is unlocked on every upload, so a record
        // set while signed out unlocks it later.
        if (USERPROGRESS.getUserPersonalRecordAchievement(this)) {
            PlayGames.unlockAchievement(getString(R.string.achievement_i_wanna_be_the_very_best))
        }
    }

    private fun updatePlayerBar() {
        binding.mainPlayerBar.apply {
            // The name falls back to the sign-in string when Play Games has no player name.
            playerBarName.setTexts(arrayOf(PlayGames.playerName ?: getString(R.string.signin)))
            if (isSignedIn()) {
                ImageUtils.setUnlocked(playerBarImage)
            } else {
                ImageUtils.setLocked(playerBarImage)
            }
            playerBarTrophy.text = USERPROGRESS.getXP(this@MainActivity).toString()
            playerBarEndlessScore.text = USERPROGRESS.getEndless_Score(this@MainActivity).toString()
            val time3 = USERPROGRESS.getTimeTrialScore_3(this@MainActivity)
            // For example, 83,250 ms shows as 01:23.250; with no stored time it shows "-".
            playerBarTimetrialScore.text = if (time3 < NO_TIME) formatTime(time3) else "-"
        }
    }

    companion object {
        // What USERPROGRESS returns when no time-trial time is stored.
        private const val NO_TIME = 1000000L

        /**
         * Written by every onCreate and null until the first one runs.
         */
        var modeLevelSelectFragment: ModeLevelSelectFragment? = null
        var game_mode_regular_fragment: GameModeRegularFragment? = null
        var game_mode_endless_fragment: GameModeEndlessFragment? = null
        var game_mode_timetrial_fragment: GameModeTimetrialFragment? = null
        var game_mode_challenge_earthquake_fragment: GameModeChallengeEarthquakeFragment? = null
        var game_mode_challenge_alternate_fragment: GameModeChallengeAlternateFragment? = null

        fun isSignedIn(): Boolean = PlayGames.isSignedIn

        // A duration, so read in UTC: a zone offset of a part hour would shift the minutes.
        fun formatTime(ms: Long): String =
            SimpleDateFormat("mm:ss.SSS").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))
    }
}
