/*
 * A timed safe-cracking game: the player turns a 60-position dial onto a hidden random position
 * and submits it with the dial centre or a local "volume-button" broadcast. Each correct
 * submission lights a progress dot and picks a new target, while a wrong one clears all progress.
 * A chronometer runs from the start button until the number of hits read from the fragment
 * arguments is reached; the time then goes to the callback and a finish dialog. In gyroscope mode,
 * onResume builds the orientation filter and a main-looper loop that maps the fused angle onto a
 * dial position every 10 ms. The dial's hover callback stores that position, which submitSafeGuess
 * compares with answerToGuess.
 */
package host.stjin.cucumbersandwich

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selrono.fsensor.filter.gyroscope.OrientationGyroscope

import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS
import host.stjin.cucumbersandwich.adapter.SimpleTextAdapter
import host.stjin.cucumbersandwich.data.MenuItemData
import host.stjin.cucumbersandwich.databinding.FragmentGameModeTimetrialBinding
import host.stjin.cucumbersandwich.utils.ShareMenu
import host.stjin.cucumbersandwich.utils.Sounds
import host.stjin.cucumbersandwich.utils.Vibrator
import host.stjin.cucumbersandwich.widget.CursorWheelLayout

import java.util.ArrayList
import java.util.Locale
import java.util.Random

import org.apache.commons.math3.complex.Quaternion

class GameModeTimetrialFragment : Fragment(), SensorEventListener, CursorWheelLayout.OnMenuSelectedListener {

    /**
     * Receives results and leaderboard requests; it is dereferenced with !! for 3- and 6-hit
     * levels, so it must be set before such a game finishes.
     */
    private var mCallback: Callback? = null

    interface Callback {
        fun onReachedNewTimeTimeTrial(score: Long)
        fun onReachedNewTimeTimeTrial6(score: Long)
        fun onShowTimeTrialLeaderboardsRequested3()
        fun onShowTimeTrialLeaderboardsRequested6()
    }

    fun setCallback(callback: Callback) {
        mCallback = callback
    }


    /**
     * Backing field for the view binding; reading binding before onCreateView has set it throws.
     */
    private var _binding: FragmentGameModeTimetrialBinding? = null
    private val binding get() = _binding!!

    /**
     * Consecutive correct submissions in the current attempt; a single miss or a new start sets it
     * back to 0.
     */
    private var amountOfClicksGuessed = 0
    private lateinit var sounds: Sounds


    /**
     * Last position that produced a tick or hit cue, so each cue fires once per change of position
     * and not on every hover report.
     */
    private var previousPosition = 0
    private var currentPosition = 0
    private var gameActive = false
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Target dial position in 0..59, compared directly with currentPosition.
     */
    private var answerToGuess = 0

    /**
     * Hits needed to finish the level; only the values 3 and 6 report to the callback.
     */
    private var amountOfClicksShouldBeGuessed = 0

    /**
     * sensorManager is fetched before onResume needs it, and resetValues runs after inflation
     * because it touches the dot views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentGameModeTimetrialBinding.inflate(inflater, container, false)
        val root: View = binding.root
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        getLevel()
        setValues()
        resetValues()
        initUI()
        setSafeDialButton()
        initSafeDial()

        return root
    }

    private fun getLevel() {
        val levelBundle = arguments
        // The !! throws when the fragment has no arguments; if the key is missing, getInt gives 0,
        // and a counter that starts at 1 never equals it, so the game never finishes.
        amountOfClicksShouldBeGuessed = levelBundle?.getInt("amountOfClicksShouldBeGuessed")!!
    }

    private fun resetValues() {
        // Only progress is cleared here; gameActive and the chronometer are untouched, so after a
        // miss the clock keeps running.
        amountOfClicksGuessed = 0
        //Hide all indicator dots
        binding.fragmentGameModeTimetrialSafedialProgressDot1.visibility = View.GONE
        binding.fragmentGameModeTimetrialSafedialProgressDot2.visibility = View.GONE
        binding.fragmentGameModeTimetrialSafedialProgressDot3.visibility = View.GONE
        binding.fragmentGameModeTimetrialSafedialProgressDot4.visibility = View.GONE
        binding.fragmentGameModeTimetrialSafedialProgressDot5.visibility = View.GONE
        binding.fragmentGameModeTimetrialSafedialProgressDot6.visibility = View.GONE
    }

    /**
     * Any local broadcast on the "volume-button" action counts as a submission, the same as
     * tapping the dial centre.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            submitSafeGuess()
        }
    }

    /**
     * Paired calls from onResume and onPause keep the receiver registered only while the fragment
     * is resumed; both steps are skipped when no context is attached.
     */
    private fun registerVolumeReceiver(setReceiver: Boolean) {
        if (context != null) {
            if (setReceiver) {
                LocalBroadcastManager.getInstance(context!!).registerReceiver(mMessageReceiver, IntentFilter("volume-button"))
            } else {
                LocalBroadcastManager.getInstance(context!!).unregisterReceiver(mMessageReceiver)
            }
        }
    }

    private fun setSafeDialButton() {
        // The centre view is found by tag inside the inflated layout and acts as the submit
        // button.
        binding.root.findViewWithTag<ImageView>("cursor_wheel_center").setOnClickListener {
            submitSafeGuess()
        }
    }

    private fun submitSafeGuess() {
        // Submissions before the start button is pressed or after the level is finished are
        // ignored.
        if (gameActive) {
            // Check if the user has guessed into the hitbox area
            if (currentPosition == answerToGuess) {
                // A hit needs an exact match: with answerToGuess 42, the dial must last have
                // hovered position 42.
                amountOfClicksGuessed++
                setNewNumberToGuess()


                // Update progress bar
                when (amountOfClicksGuessed) {
                    // Dots exist only for counts 1 to 6; higher counts show no further dot.
                    1 -> binding.fragmentGameModeTimetrialSafedialProgressDot1.visibility = View.VISIBLE
                    2 -> binding.fragmentGameModeTimetrialSafedialProgressDot2.visibility = View.VISIBLE
                    3 -> binding.fragmentGameModeTimetrialSafedialProgressDot3.visibility = View.VISIBLE
                    4 -> binding.fragmentGameModeTimetrialSafedialProgressDot4.visibility = View.VISIBLE
                    5 -> binding.fragmentGameModeTimetrialSafedialProgressDot5.visibility = View.VISIBLE
                    6 -> binding.fragmentGameModeTimetrialSafedialProgressDot6.visibility = View.VISIBLE
                }



                // On the final hit the game stops, so further submissions and gyro-driven dial
                // turns are ignored until the next start.
                if (amountOfClicksGuessed == amountOfClicksShouldBeGuessed) {
                    gameActive = false
                    binding.fragmentGameModeTimetrialSafedialProgressText.stop()
                    activity?.let { Vibrator.safeCracked(it) }


                    // Done with all clicks
                    sounds.playShortResource(R.raw.click_cracked)

                    // Time since the start press: a base of 10000 ms and a current elapsedRealtime
                    // of 25300 ms give 15300 ms.
                    val timeElapsed = SystemClock.elapsedRealtime() - binding.fragmentGameModeTimetrialSafedialProgressText.base

                    //Handle leaderboard submissions
                    when {
                        // Other level sizes submit no score but still show the finish dialog.
                        amountOfClicksShouldBeGuessed == 3 -> {
                            mCallback!!.onReachedNewTimeTimeTrial(timeElapsed)
                        }
                        amountOfClicksShouldBeGuessed == 6 -> {
                            mCallback!!.onReachedNewTimeTimeTrial6(timeElapsed)
                        }
                    }

                    timeTrialFinishedDialog(timeElapsed)

                }

            } else {
                // Reset amount of clicks
                resetValues()
                // A miss resets progress through resetValues, then gives fail feedback; the target
                // stays the same.
                activity?.let { Vibrator.failVibration(it) }
                sounds.playShortResource(R.raw.click_fail)
            }

        }
    }

    private fun setValues() {
        sounds = Sounds(requireContext())
    }

    /**
     * A fresh filter and loop are built on every resume, and setGyroHandler must follow the filter
     * creation because it resets it with !!.
     */
    override fun onResume() {
        super.onResume()
        if (!GAMESETTINGS.PS_usingTouch) {
            orientationGyroscope = OrientationGyroscope()
            setGyroHandler()
            sensorManager!!.registerListener(this, sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_FASTEST)
            handler!!.post(runnable!!)
        }

        registerVolumeReceiver(true)
    }

    /**
     * Stops sensor input and the polling loop so the dial does not move while paused.
     */
    override fun onPause() {
        super.onPause()
        if (!GAMESETTINGS.PS_usingTouch) {
            sensorManager!!.unregisterListener(this)
            handler!!.removeCallbacks(runnable!!)
        }

        registerVolumeReceiver(false)
    }

    /**
     * Repeats the pause cleanup; the buttons below also call it by hand before popping, and a
     * second removal or unregister has no further effect.
     */
    override fun onStop() {
        super.onStop()
        if (!GAMESETTINGS.PS_usingTouch) {
            sensorManager!!.unregisterListener(this)
            handler!!.removeCallbacks(runnable!!)
        }
    }

    private var sensorManager: SensorManager? = null

    /**
     * The first event only sets an identity base orientation; later events are integrated with
     * their timestamps into fusedOrientation.
     */
    override fun onSensorChanged(event: SensorEvent) {
        // Copy the gyroscope values
        System.arraycopy(event.values, 0, rotation, 0, event.values.size)
        if (!orientationGyroscope!!.isBaseOrientationSet) {
            orientationGyroscope!!.setBaseOrientation(Quaternion.IDENTITY)
        } else {
            fusedOrientation = orientationGyroscope!!.calculateOrientation(rotation, event.timestamp)
        }
    }

    private fun initUI() {
        binding.fragmentGameModeTimetrialGameMenu.fragmentGameTimetrialStarttime.visibility = View.VISIBLE
        setBackToMenuButton()
        setStartButton()
        setResetGyroButton()
        setDebugLint()

    }

    private fun setBackToMenuButton() {
        binding.fragmentGameModeTimetrialGameMenu.fragmentGameBacktolevelselect.setOnClickListener {
            // Stops sensors and the loop before the fragment is removed from the back stack.
            onStop()
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun setStartButton() {
        binding.fragmentGameModeTimetrialGameMenu.fragmentGameTimetrialStarttime.setOnClickListener {
            // Pressing start again mid-game restarts from zero with a new target and a fresh
            // clock.
            resetValues()
            gameActive = true
            setNewNumberToGuess()
            // Start the timer
            binding.fragmentGameModeTimetrialSafedialProgressText.base = SystemClock.elapsedRealtime()
            binding.fragmentGameModeTimetrialSafedialProgressText.stop()
            binding.fragmentGameModeTimetrialSafedialProgressText.start()
            binding.fragmentGameModeTimetrialSafedialProgressText.text = getText(R.string.reset)


        }
    }

    private fun setDebugLint() {
        if (GAMESETTINGS.PS_showAxisInfo) {
            binding.fragmentGameModeTimetrialDebugLint.root.visibility = View.VISIBLE
        }
    }

    private fun setResetGyroButton() {
        if (!GAMESETTINGS.PS_usingTouch) {
            binding.fragmentGameModeTimetrialGameMenu.fragmentGameResetGyro.visibility = View.VISIBLE
            // Resetting the filter makes the current device attitude count as the new zero angle.
            binding.fragmentGameModeTimetrialGameMenu.fragmentGameResetGyro.setOnClickListener { orientationGyroscope?.reset() }
        }
    }

    private fun rotateDial(position: Int) {
        binding.fragmentGameModeTimetrialSafedial.setSelection(position, true)

    }

    private fun setGyroHandler() {
        if (!GAMESETTINGS.PS_usingTouch) {
            orientationGyroscope!!.reset()

            // The runnable reposts itself first, so it keeps running about every 10 ms until
            // removeCallbacks in onPause or onStop.
            handler = Handler(Looper.getMainLooper())
            runnable = object : Runnable {
                override fun run() {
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
        // Gives 0..59, matching the 60 dial items; the same position can come up twice in a row.
        answerToGuess = Random().nextInt(60)
    }

    private fun gyroChange() {
        if (gameActive) {
            // The chosen axis angle in radians is turned into degrees in 0..360 and then into one
            // of 60 six-degree steps, e.g. -0.5 rad gives -28.6 degrees, then 331.4, then 331 / 6
            // = position 55.
            rotateDial(((Math.toDegrees(fusedOrientation[GAMESETTINGS.PS_axis].toDouble()) + 360) % 360).toInt() / 6)
        }
    }


    /**
     * Built to be answered only through its buttons, each of which picks the next screen.
     */
    private fun timeTrialFinishedDialog(recordTime: Long) {
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.alertDialog)
        // Signed-in players get an extra button that opens the leaderboard matching the level
        // size.
        if (MainActivity.isSignedIn()) {
            dialogBuilder.setTitle(getString(R.string.Timetrial_finished, MainActivity.formatTime(recordTime)))
                    .setMessage(getString(R.string.Your_time_is_being_uploaded_to_the_leaderboards))
                    .setPositiveButton(getString(R.string.View_leaderboard)) { _: DialogInterface?, _: Int ->
                        when {
                            amountOfClicksShouldBeGuessed == 3 -> {
                                mCallback!!.onShowTimeTrialLeaderboardsRequested3()
                            }
                            amountOfClicksShouldBeGuessed == 6 -> {
                                mCallback!!.onShowTimeTrialLeaderboardsRequested6()
                            }
                        }
                    }
                    .setNeutralButton(getString(R.string.close)) { _: DialogInterface?, _: Int ->
                        onStop()
                        activity?.supportFragmentManager?.popBackStack() }
                    .setNegativeButton(getString(R.string.challenge_friends)) { _: DialogInterface?, _: Int ->
                        context?.let { ShareMenu.timeTrialMode(it, MainActivity.formatTime(recordTime), amountOfClicksShouldBeGuessed) }
                        onStop()
                        activity?.supportFragmentManager?.popBackStack()
                    }
        } else {
            dialogBuilder.setTitle(getString(R.string.Timetrial_finished, MainActivity.formatTime(recordTime)))
                    .setMessage(getString(R.string.Your_time_is_saved_and_will_be_uploaded_to_the_leaderboards_next_time_you_log_in))
                    .setNeutralButton(getString(R.string.close)) { _: DialogInterface?, _: Int ->
                        onStop()
                        activity?.supportFragmentManager?.popBackStack()
                    }
                    .setNegativeButton(getString(R.string.challenge_friends)) { _: DialogInterface?, _: Int ->
                        context?.let { ShareMenu.timeTrialMode(it, MainActivity.formatTime(recordTime), amountOfClicksShouldBeGuessed) }
                        onStop()
                        activity?.supportFragmentManager?.popBackStack()
                    }
        }
        val dialog = dialogBuilder.create()
        //Prevent the user from touching outside the dialog
        dialog.setCancelable(false)
        // Together with setCancelable(false), this blocks dismissal by back press or outside tap,
        // so one of the buttons has to be used.
        dialog.setCanceledOnTouchOutside(false)
        // FLAG_NOT_FOCUSABLE keeps the dialog window from taking key input focus.
        dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog.show()


    }

    private var orientationGyroscope: OrientationGyroscope? = null
    private var fusedOrientation = FloatArray(3)
    private val rotation = FloatArray(3)

    private fun updateText() {
        // Debug readout of each fused axis in degrees, normalised to 0..360 the same way as
        // gyroChange.
        binding.fragmentGameModeTimetrialDebugLint.fragmentGameDebugValueXAxisCalibrated.text = String.format(Locale.getDefault(), "%.1f", (Math.toDegrees(fusedOrientation[0].toDouble()) + 360) % 360)
        binding.fragmentGameModeTimetrialDebugLint.fragmentGameDebugValueYAxisCalibrated.text = String.format(Locale.getDefault(), "%.1f", (Math.toDegrees(fusedOrientation[1].toDouble()) + 360) % 360)
        binding.fragmentGameModeTimetrialDebugLint.fragmentGameDebugValueZAxisCalibrated.text = String.format(Locale.getDefault(), "%.1f", (Math.toDegrees(fusedOrientation[2].toDouble()) + 360) % 360)
    }

    /**
     * Accuracy changes are not used.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}


    /**
     * Do the stuff required to initialise and display the safedial.
     */
    private fun initSafeDial() {
        val list: MutableList<MenuItemData> = ArrayList()
        // Sixty items, one per six degrees of rotation; the labels mark every sixth item, and the
        // numbers shown are not the position indices used by the game.
        for (s in arrayOf("0", "|", "|", "|", "|", "|", "10", "|", "|", "|", "|", "|", "20", "|", "|", "|", "|", "|", "30", "|", "|", "|", "|", "|", "40", "|", "|", "|", "|", "|", "50", "|", "|", "|", "|", "|", "60", "|", "|", "|", "|", "|", "70", "|", "|", "|", "|", "|", "80", "|", "|", "|", "|", "|", "90", "|", "|", "|", "|", "|")) {
            list.add(MenuItemData(s))
        }
        // Without an attached context the adapter is null and the dial gets no items.
        val simpleTextAdapter = context?.let { SimpleTextAdapter(it, list, 49) }

        binding.fragmentGameModeTimetrialSafedial.setAdapter(simpleTextAdapter)
        binding.fragmentGameModeTimetrialSafedial.setOnMenuSelectedListener(this)
    }

    /**
     * Called for both touch and gyro turns; a pos of -1 is ignored, and outside a game no position
     * is tracked.
     */
    override fun onHoverItemSelected(pos: Int) {
        if (gameActive && pos != -1) {
            currentPosition = pos

            if (currentPosition != previousPosition) {
                // A hit cue when the hovered item is the target gives the player the signal to
                // submit; other changes give a plain tick.
                if (currentPosition == answerToGuess) {
                    sounds.playShortResource(R.raw.click_hit)
                    activity?.let { Vibrator.hitVibration(it) }

                } else {
                    sounds.playShortResource(R.raw.click)
                    activity?.let { Vibrator.missVibration(it) }

                }
                previousPosition = currentPosition
            }
        }
    }
}
