/*
 * Runs an endless safe-cracking game on a 60-position dial that is turned either by the gyroscope
 * or by touch. The player confirms a guess by pressing the dial centre or through a
 * "volume-button" local broadcast. While the fragment is resumed and touch mode is off, gyroscope
 * events feed an OrientationGyroscope filter, and a handler loop converts the fused angle on the
 * configured axis into a dial position every 10 ms. Hover callbacks from the dial give hit or miss
 * feedback. A correct submit scores a point and picks a new target; a wrong one ends the run,
 * reports the score through Callback and opens a finish dialog, which may offer a rewarded ad to
 * keep playing.
 */
package host.stjin.cucumbersandwich

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.selrono.fsensor.filter.gyroscope.OrientationGyroscope

import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS
import host.stjin.cucumbersandwich.adapter.SimpleTextAdapter
import host.stjin.cucumbersandwich.data.MenuItemData
import host.stjin.cucumbersandwich.databinding.FragmentGameModeEndlessBinding
import host.stjin.cucumbersandwich.utils.ShareMenu
import host.stjin.cucumbersandwich.utils.Sounds
import host.stjin.cucumbersandwich.utils.Vibrator
import host.stjin.cucumbersandwich.widget.CursorWheelLayout
import host.stjin.cucumbersandwich.widget.SimpleTextCursorWheelLayout

import java.util.Locale
import java.util.Random

import org.apache.commons.math3.complex.Quaternion

/**
 * Acts as its own gyroscope listener and as the dial's hover listener, so sensor data and dial
 * selections both land in this class.
 */
class GameModeEndlessFragment : Fragment(), SensorEventListener,
    CursorWheelLayout.OnMenuSelectedListener {

    /**
     * Created only by setGyroHandler in gyro mode; onPause and onStop dereference both with !!
     * under the same touch-mode check.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    private lateinit var sensorManager: SensorManager
    private var orientationGyroscope: OrientationGyroscope? = null
    /**
     * Angles in radians for the three axes, replaced by each gyroscope event and read by
     * gyroChange and updateText.
     */
    private var fusedOrientation = FloatArray(3)
    /**
     * Scratch copy of the raw event values that is passed to the filter; its size of 3 fits the
     * three values a gyroscope event carries.
     */
    private val rotation = FloatArray(3)
    private var safeDial: SimpleTextCursorWheelLayout? = null
    private var tvXAxis: MaterialButton? = null
    private var tvYAxis: MaterialButton? = null
    private var tvZAxis: MaterialButton? = null
    private var resetGyroButton: MaterialButton? = null

    /**
     * Last dial position reported by the dial, compared against answerToGuess when the player
     * submits.
     */
    private var currentPosition = 0
    /**
     * Lets onHoverItemSelected play feedback once per position change rather than on every
     * repeated report.
     */
    private var previousPosition = 0
    /**
     * Target position in 0..59, redrawn after every correct submit.
     */
    private var answerToGuess = 0
    /**
     * Gates submits, gyro-driven dial motion and hover feedback; cleared on a miss and set again
     * once a rewarded ad is shown.
     */
    private var gameActive = true

    private var amountOfClicksGuessed = 0

    private var sounds: Sounds? = null

    /**
     * Vibration strengths passed to the Vibrator helpers, lowered at score milestones and restored
     * by resetValues.
     */
    private var missVibration = 110
    private var hitVibration = 200

    private var _binding: FragmentGameModeEndlessBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Must be set before the player misses, because submitSafeGuess calls it with !!.
     */
    private var mCallback: Callback? = null

    interface Callback {
        fun onReachedNewScoreEndless(score: Long)
        fun onShowEndlessLeaderboardsRequested()
    }

    fun setCallback(callback: Callback) {
        mCallback = callback
    }


    private var mRewardedAd: RewardedAd? = null
    private val test_ad_unit_id = "ca-app-pub-3940256099942544/5224354917"
    private val production_ad_unit_id = "YOUR_REWARDED_AD_UNIT_ID"


    /**
     * Any local broadcast with the "volume-button" action is handled exactly like a press on the
     * dial centre.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            submitSafeGuess()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGameModeEndlessBinding.inflate(inflater, container, false)
        val root: RelativeLayout = binding.root
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Restores the score and vibration strengths so a recreated view starts a fresh run.
        resetValues()
        // This must run before initUI and initSafeDial, which dereference resetGyroButton and
        // safeDial.
        setValues()
        // Picks the first target before the dial is built; the dial itself does not depend on it.
        setNewNumberToGuess()
        initUI()
        setSafeDialButton(root)
        initSafeDial()
        // Loads the ad asynchronously; if it has not arrived by the time of the first miss, the
        // plain score dialog is shown instead.
        initAds()
        return root
    }


    /**
     * Clears only the run counters; the target and dial positions are left to setNewNumberToGuess
     * and the dial callbacks.
     */
    private fun resetValues() {
        amountOfClicksGuessed = 0
        missVibration = 110
        hitVibration = 200
        gameActive = true
    }

    /**
     * The load result decides the variant of endlessFinishedDialog: a loaded ad offers a continue,
     * while a failure leaves mRewardedAd null. This is the only place an ad is loaded.
     */
    private fun initAds() {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            requireActivity(),
            production_ad_unit_id,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mRewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    mRewardedAd = rewardedAd

                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gameActive = true
    }

    /**
     * Called from onResume and onPause, so volume-button submits count only while the fragment is
     * resumed.
     */
    private fun registerVolumeReceiver(register: Boolean) {
        context?.let {
            if (register) {
                LocalBroadcastManager.getInstance(it).registerReceiver(mMessageReceiver,
                    IntentFilter("volume-button")
                )
            } else {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver)
            }
        }

    }


    private fun setSafeDialButton(root: View) {
        // The centre view is found by its tag inside the dial layout rather than through the
        // binding.
        val centerButton: ImageView = root.findViewWithTag("cursor_wheel_center")
        centerButton.setOnClickListener {
            submitSafeGuess()
        }
    }

    /**
     * On a match, the score rises and a new target is drawn. At 50, 100, 150 and 200 points, hit
     * vibration drops by 20 and miss vibration by 2, so after 200 points they are 120 and 102. Any
     * mismatch ends the run.
     */
    private fun submitSafeGuess() {
        if (gameActive) {
            if (currentPosition == answerToGuess) {
                amountOfClicksGuessed++
                setNewNumberToGuess()
                binding.fragmentGameModeEndlessSafedialProgressText.text =
                    amountOfClicksGuessed.toString()
                if (amountOfClicksGuessed == 50 || amountOfClicksGuessed == 100 || amountOfClicksGuessed == 150 || amountOfClicksGuessed == 200) {
                    // Player has reached a milestone, weaken the vibration feedback
                    hitVibration -= 20
                    missVibration -= 2
                }
            } else {
                // Player has failed the game, finish
                gameActive = false
                // Reports the score at every miss, including runs that are later continued through
                // the ad.
                mCallback!!.onReachedNewScoreEndless(amountOfClicksGuessed.toLong())
                endlessFinishedDialog()
                activity?.let { Vibrator.failVibration(it) }
                sounds!!.playShortResource(R.raw.click_fail)
            }
        }

    }

    private fun setValues() {
        safeDial = binding.fragmentGameModeEndlessSafedial
        resetGyroButton = binding.fragmentGameModeEndlessGameMenu.fragmentGameResetGyro
        sounds = Sounds(requireContext())
    }

    /**
     * Builds a fresh filter on each resume, resets it, subscribes to the gyroscope at the fastest
     * rate and starts the 10 ms dial loop.
     */
    override fun onResume() {
        super.onResume()
        if (!GAMESETTINGS.PS_usingTouch) {
            orientationGyroscope = OrientationGyroscope()
            setGyroHandler()
            sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_FASTEST
            )
            handler!!.post(runnable!!)
        }
        registerVolumeReceiver(true)
    }

    override fun onPause() {
        super.onPause()
        if (!GAMESETTINGS.PS_usingTouch) {
            // Stops gyroscope events and the dial loop together, so the dial cannot move while the
            // fragment is paused.
            sensorManager.unregisterListener(this)
            handler!!.removeCallbacks(runnable!!)
        }
        registerVolumeReceiver(false)
    }

    override fun onStop() {
        super.onStop()
        if (!GAMESETTINGS.PS_usingTouch) {
            // Repeats the onPause teardown; it also runs when the back button or the finish dialog
            // calls onStop directly.
            sensorManager.unregisterListener(this)
            handler!!.removeCallbacks(runnable!!)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // do nothing
    }

    override fun onSensorChanged(event: SensorEvent) {
        System.arraycopy(event.values, 0, rotation, 0, event.values.size)
        // The first event after a reset only sets the identity base orientation. Later events pass
        // the rotation rates and event timestamp to the filter, which returns the new fused
        // angles.
        if (!orientationGyroscope!!.isBaseOrientationSet) orientationGyroscope!!.baseOrientation =
            Quaternion.IDENTITY
        else fusedOrientation =
            orientationGyroscope!!.calculateOrientation(rotation, event.timestamp)
    }

    private fun initUI() {
        tvXAxis = binding.fragmentGameModeEndlessDebugLint.fragmentGameDebugValueXAxisCalibrated
        tvYAxis = binding.fragmentGameModeEndlessDebugLint.fragmentGameDebugValueYAxisCalibrated
        tvZAxis = binding.fragmentGameModeEndlessDebugLint.fragmentGameDebugValueZAxisCalibrated
        // The debug text fields above must be assigned before the loop in setGyroHandler can call
        // updateText.
        setBackToMenuButton()
        setResetGyroButton()
        setDebugLint()
    }


    private fun setBackToMenuButton() {
        val backToLevelSelect =
            binding.fragmentGameModeEndlessGameMenu.fragmentGameBacktolevelselect
        // Calls onStop by hand so the sensor listener and loop stop before the back stack is
        // popped.
        backToLevelSelect.setOnClickListener {
            // Make sure sensorManager is unsubscribed on exit
            this.onStop()
            // Go back to the previous fragment
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun setDebugLint() {
        if (GAMESETTINGS.PS_showAxisInfo) {
            binding.fragmentGameModeEndlessDebugLint.root.visibility = View.VISIBLE
        }
    }

    /**
     * The button appears only in gyro mode; reset re-zeroes the filter in the same way as
     * setGyroHandler does on resume.
     */
    private fun setResetGyroButton() {
        if (!GAMESETTINGS.PS_usingTouch) {
            resetGyroButton!!.visibility = View.VISIBLE
            resetGyroButton!!.setOnClickListener {
                orientationGyroscope?.reset()
            }
        }
    }

    private fun rotateDial(position: Int) {
        safeDial!!.setSelection(position, true)
    }

    private fun setGyroHandler() {
        if (!GAMESETTINGS.PS_usingTouch) {
            orientationGyroscope!!.reset()
            // The no-argument Handler uses the calling thread's looper, which is the main thread
            // here because this runs from onResume.
            handler = Handler()
            runnable = object : Runnable {
                override fun run() {
                    // Reposts itself before doing any work, so the loop keeps running about 100
                    // times a second until removeCallbacks is called.
                    handler!!.postDelayed(this, 10)
                    if (GAMESETTINGS.PS_showAxisInfo) {
                        updateText()
                    }
                    gyroChange()
                }
            }
        }
    }

    private fun setNewNumberToGuess() {
        // The range 0..59 must match the 60 entries in ticks and the 0..59 positions
        // produced by gyroChange.
        answerToGuess = Random().nextInt(60)
    }


    private fun gyroChange() {
        if (gameActive) {
            // Converts radians to degrees, shifts by 360 and wraps into 0..359 before dividing by
            // 6 into 0..59. For example, -0.5 rad gives -28.6°, then 331.4, which truncates to 331
            // and gives position 55. An angle of 1.0 rad gives 57.3°, then 417.3, then 57 after
            // the modulo, which gives position 9.
            rotateDial(((Math.toDegrees(fusedOrientation[GAMESETTINGS.PS_axis].toDouble()) + 360).toInt() % 360) / 6)
        }
    }

    /**
     * Builds one of three dialogs: an ad continue offer, the signed-in score dialog with a
     * leaderboard button, or the offline score dialog. Each one can only be left through its
     * buttons.
     */
    private fun endlessFinishedDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.alertDialog)
        if (mRewardedAd == null) {
            if (MainActivity.isSignedIn()) {
                builder.setTitle(getString(R.string.Endless_finished, amountOfClicksGuessed))
                    .setMessage(getString(R.string.Your_score_is_being_uploaded_to_the_leaderboards))
                    .setPositiveButton(getString(R.string.View_leaderboard)) { _, _ ->
                        mCallback!!.onShowEndlessLeaderboardsRequested()
                    }
                    .setNeutralButton(getString(R.string.close)) { _, _ ->
                        onStop()
                        requireFragmentManager().popBackStack()
                    }
                    .setNegativeButton(getString(R.string.challenge_friends)) { _, _ ->
                        context?.let { ShareMenu.endlessMode(it, amountOfClicksGuessed) }
                        onStop()
                        requireFragmentManager().popBackStack()
                    }
            } else {
                builder.setTitle(getString(R.string.Endless_finished, amountOfClicksGuessed))
                    .setMessage(getString(R.string.Your_score_is_saved_and_will_be_uploaded_to_the_leaderboards_next_time_you_log_in))
                    .setNeutralButton(getString(R.string.close)) { _, _ ->
                        onStop()
                        requireFragmentManager().popBackStack()
                    }
                    .setNegativeButton(getString(R.string.challenge_friends)) { _, _ ->
                        context?.let { ShareMenu.endlessMode(it, amountOfClicksGuessed) }
                        onStop()
                        requireFragmentManager().popBackStack()
                    }
            }
        } else {
            // Offer to continue playing by watching the loaded ad
            builder.setTitle(getString(R.string.Endless_finished, amountOfClicksGuessed))
                .setMessage(getString(R.string.You_can_continue_playing_by_watching_an_ad_or_you_could_give_up_and_submit_your_score))
                .setPositiveButton(getString(R.string.Continue_playing)) { _, _ ->
                    showAd()
                }
                .setNeutralButton(getString(R.string.Give_up)) { _, _ ->
                    // Forgetting the ad makes the dialog shown again the score dialog.
                    mRewardedAd = null
                    // With mRewardedAd now null, this second call builds one of the two score
                    // dialogs.
                    endlessFinishedDialog()
                }
        }
        builder.create().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus.
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }.show()
    }

    /**
     * No new ad is loaded after this one is shown or dismissed, so a later miss in the same view
     * leads straight to the score dialog.
     */
    private fun showAd() {
        mRewardedAd?.apply {
            // Set FullScreenContentCallback.
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    // Resuming play keeps the current score and the same target, so the run
                    // continues where it stopped.
                    gameActive = true
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mRewardedAd = null
                    // If the ad cannot be shown, the player falls back to the score dialog for the
                    // same score.
                    endlessFinishedDialog()
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    mRewardedAd = null
                }
            }
        }

        // The reward callback also reactivates the game, matching onAdShowedFullScreenContent.
        mRewardedAd!!.show(requireActivity()) {
            gameActive = true
        }
    }

    private fun updateText() {
        // Shows each axis in degrees wrapped to 0..360 with one decimal; for example, -0.5 rad is
        // displayed as 331.4.
        tvXAxis!!.text = String.format(Locale.getDefault(), "%.1f",
            (Math.toDegrees(fusedOrientation[0].toDouble()) + 360) % 360
        )
        tvYAxis!!.text = String.format(Locale.getDefault(), "%.1f",
            (Math.toDegrees(fusedOrientation[1].toDouble()) + 360) % 360
        )
        tvZAxis!!.text = String.format(Locale.getDefault(), "%.1f",
            (Math.toDegrees(fusedOrientation[2].toDouble()) + 360) % 360
        )
    }

    private fun initSafeDial() {
        // Has 60 entries, one per position, with a label on every sixth; this size must match the
        // 0..59 range of setNewNumberToGuess and gyroChange.
        val ticks = arrayOf(
            "0",
            "|",
            "|",
            "|",
            "|",
            "|",
            "10",
            "|",
            "|",
            "|",
            "|",
            "|",
            "20",
            "|",
            "|",
            "|",
            "|",
            "|",
            "30",
            "|",
            "|",
            "|",
            "|",
            "|",
            "40",
            "|",
            "|",
            "|",
            "|",
            "|",
            "50",
            "|",
            "|",
            "|",
            "|",
            "|",
            "60",
            "|",
            "|",
            "|",
            "|",
            "|",
            "70",
            "|",
            "|",
            "|",
            "|",
            "|",
            "80",
            "|",
            "|",
            "|",
            "|",
            "|",
            "90",
            "|",
            "|",
            "|",
            "|",
            "|",
        )
        val data: MutableList<MenuItemData> = ArrayList()
        for (s in ticks) {
            data.add(MenuItemData(s))
        }
        // If the fragment has no context, a null adapter is passed to the dial.
        val adapter = context?.let {
            SimpleTextAdapter(it, data, 49)
        }
        safeDial!!.setAdapter(adapter)
        safeDial!!.setOnMenuSelectedListener(this)
    }


    /**
     * Position -1 is ignored. Feedback plays only when the position changes, with a hit sound and
     * vibration on the target and a plain click otherwise.
     */
    override fun onHoverItemSelected(pos: Int) {
        if (gameActive) {
            if (pos != -1) {
                currentPosition = pos
                if (currentPosition != previousPosition) {
                    if (currentPosition == answerToGuess) {
                        sounds!!.playShortResource(R.raw.click_hit)
                        activity?.let { Vibrator.customHitVibration(it, hitVibration) }
                    } else {
                        sounds!!.playShortResource(R.raw.click)
                        activity?.let { Vibrator.customMissVibration(it, missVibration) }
                    }
                    previousPosition = currentPosition
                }
            }
        }
    }

}
