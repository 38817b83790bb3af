/*
 * Runs a safe-cracking challenge: the player turns a 60-position dial and presses its centre
 * button while on a random target, three times in a row, while random vibrations shake the phone.
 * Unless touch mode is set, the dial is turned by the device: gyroscope events update a fused
 * orientation, and a 10 ms loop maps one axis of it to a dial position. The dial reports each
 * hovered position back to onHoverItemSelected, which plays hit or miss feedback, and the centre
 * button's listener checks the press against the target. onCreateView must build the earthquake
 * handler before onResume posts it, and the gyro loop is built inside onResume itself.
 */
package host.stjin.cucumbersandwich

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.selrono.fsensor.filter.gyroscope.OrientationGyroscope

import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS.PS_axis
import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS.PS_showAxisInfo
import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS.PS_usingTouch
import host.stjin.cucumbersandwich.adapter.SimpleTextAdapter
import host.stjin.cucumbersandwich.data.MenuItemData
import host.stjin.cucumbersandwich.databinding.FragmentGameModeChallengeEarthquakeBinding
import host.stjin.cucumbersandwich.utils.ShareMenu
import host.stjin.cucumbersandwich.utils.Sounds
import host.stjin.cucumbersandwich.utils.Vibrator
import host.stjin.cucumbersandwich.widget.CursorWheelLayout

import java.lang.Math.toDegrees
import java.util.ArrayList
import java.util.Locale
import java.util.Random

import org.apache.commons.math3.complex.Quaternion

/**
 * Acts as the gyroscope listener and the dial's hover listener; completion is reported through
 * Callback, which must be set with setCallback before the third correct press.
 */
class GameModeChallengeEarthquakeFragment : Fragment(), SensorEventListener, CursorWheelLayout.OnMenuSelectedListener {

    private var _binding: FragmentGameModeChallengeEarthquakeBinding? = null

    /**
     * Throws if read while _binding is null, so it is only valid between onCreateView and the
     * view's teardown.
     */
    private val binding get() = _binding!!

    // Gyro
    private var sensorManager: SensorManager? = null

    /**
     * Created fresh on every onResume when touch is off, so each resume starts from a new base
     * orientation.
     */
    private var orientationGyroscope: OrientationGyroscope? = null
    /**
     * Angles in radians, one per axis; replaced wholesale by each calculateOrientation result and
     * read by the 10 ms loop.
     */
    private var fusedOrientation = FloatArray(3)
    /**
     * Raw gyroscope values of the latest event, copied so the event's own array is not kept.
     */
    private val rotation = FloatArray(3)

    private var handler: Handler? = null
    private var runnable: Runnable? = null

    /**
     * Last position that produced feedback; starts at 0, so a first hover on position 0 plays
     * nothing.
     */
    private var previousPosition = 0
    /**
     * Dial index 0..59 last reported by the dial, compared against answerToGuess when the button
     * is pressed.
     */
    private var currentPosition = 0

    private var answerToGuess = 0
    private var amountOfClicksGuessed = 0

    // Store the random integers in an array
    private val allAnswers = intArrayOf(0, 0, 0)

    /**
     * Cleared after the third correct press so further presses and hovers are ignored.
     */
    private var gameActive = true
    private var mCallback: Callback? = null
    private var sounds: Sounds? = null

    private var handler_earthquake: Handler? = null
    private var runnable_earthquake: Runnable? = null

    interface Callback {
        fun onCompletedEarthquake()
    }

    fun setCallback(callback: Callback?) {
        mCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGameModeChallengeEarthquakeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager

        // Order matters: Sounds must exist before any feedback, and resetValues zeroes the press
        // count so setNewNumberToGuess stores the first target in allAnswers[0].
        setValues()
        resetValues()
        setNewNumberToGuess()


        initUI()
        setSafeDialButton()
        initSafeDial()
        // Must run here because onResume posts runnable_earthquake with a non-null assertion.
        setEarthQuake()
        return root
    }

    /**
     * Clears progress but leaves answerToGuess unchanged, so a miss keeps the same target.
     */
    private fun resetValues() {
        amountOfClicksGuessed = 0
        allAnswers[0] = 0
        allAnswers[1] = 0
        allAnswers[2] = 0

        binding.fragmentGameModeChallengeEarthquakeSafedialProgressDot1.visibility = View.GONE
        binding.fragmentGameModeChallengeEarthquakeSafedialProgressDot2.visibility = View.GONE
        binding.fragmentGameModeChallengeEarthquakeSafedialProgressDot3.visibility = View.GONE
        gameActive = true
    }

    private fun setSafeDialButton() {
        val button = binding.root.findViewWithTag<ImageView>("cursor_wheel_center")
        button.setOnClickListener {
            if (gameActive) {
                // currentPosition is whatever the dial last hovered, so the press counts only if
                // the dial is resting on the target index.
                if (currentPosition == answerToGuess) {
                    amountOfClicksGuessed += 1

                    // After the first and second hits a new target is drawn and stored at index 1
                    // or 2; the third hit draws none, so the code stays at three numbers.
                    when (amountOfClicksGuessed) {
                        1 -> {
                            binding.fragmentGameModeChallengeEarthquakeSafedialProgressDot1.visibility = View.VISIBLE
                            setNewNumberToGuess()
                        }

                        2 -> {
                            binding.fragmentGameModeChallengeEarthquakeSafedialProgressDot2.visibility = View.VISIBLE
                            setNewNumberToGuess()
                        }

                        3 -> {
                            binding.fragmentGameModeChallengeEarthquakeSafedialProgressDot3.visibility = View.VISIBLE

                            // Stop the game
                            gameActive = false
                            sounds!!.playShortResource(R.raw.click_cracked)
                            activity?.let { Vibrator.safeCracked(it) }
                            onCompletedEarthquakeChallenge()
                        }
                    }
                } else {
                    // A wrong press drops all dots and the count back to zero.
                    resetValues()
                    // The current number stays the one to guess, so it is the first number of the code again
                    allAnswers[0] = answerToGuess
                    activity?.let { Vibrator.missVibration(it) }
                    sounds!!.playShortResource(R.raw.click)

                }
            }
        }
    }

    /**
     * Notifies the callback first, then shows a dialog that cannot be dismissed by back or outside
     * taps, so only its two buttons leave the screen; both stop sensors and timers and pop the
     * back stack.
     */
    private fun onCompletedEarthquakeChallenge() {
        mCallback!!.onCompletedEarthquake()
        val builder = AlertDialog.Builder(requireContext(), R.style.alertDialog)
        val alertDialog: AlertDialog = builder.setTitle(getString(R.string.you_completed_the_challenge))
            .setMessage(getString(R.string.The_secret_code_was, allAnswers.contentToString()))
            .setNeutralButton(getString(R.string.close)) { _, _ ->
                onStop()
                activity?.supportFragmentManager?.popBackStack()}
            .setNegativeButton(getString(R.string.challenge_friends)) { _, _ ->
                ShareMenu.earthQuakeChallenge(requireContext())
                onStop()
                activity?.supportFragmentManager?.popBackStack()}
            .create()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        val flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // Marks the dialog window as not focusable.
        alertDialog.window!!.setFlags(flags, flags)
        alertDialog.show()
    }

    private fun setValues() {
        sounds = Sounds(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // In touch mode no sensor or gyro loop is started and the dial is left to touch input; the
        // earthquake runs in both modes.
        if (!PS_usingTouch) {
            orientationGyroscope = OrientationGyroscope()
            setGyroHandler()
            // Fastest delay gives frequent integration steps; the 10 ms UI loop only samples the
            // latest fusedOrientation.
            sensorManager!!.registerListener(this, sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_FASTEST)
            handler!!.post(runnable!!)
        }
        handler_earthquake!!.post(runnable_earthquake!!)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume so only what was started is stopped; onStop repeats the same removal,
        // which is harmless when nothing is queued.
        if (!PS_usingTouch) {
            sensorManager!!.unregisterListener(this)
            handler!!.removeCallbacks(runnable!!)
        }
        handler_earthquake!!.removeCallbacks(runnable_earthquake!!)
    }

    override fun onStop() {
        super.onStop()
        if (!PS_usingTouch) {
            sensorManager!!.unregisterListener(this)
            handler!!.removeCallbacks(runnable!!)
        }
        handler_earthquake!!.removeCallbacks(runnable_earthquake!!)

    }

    override fun onSensorChanged(event: SensorEvent) {
        System.arraycopy(event.values, 0, rotation, 0, event.values.size)
        // The first event after a reset only sets an identity base orientation and is otherwise
        // dropped; later events integrate the rotation rate with the event timestamp.
        if (!orientationGyroscope!!.isBaseOrientationSet) orientationGyroscope!!.setBaseOrientation(Quaternion.IDENTITY) else fusedOrientation =
            orientationGyroscope!!.calculateOrientation(
                rotation,
                event.timestamp
            )
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        //ignore
    }

    private fun initUI() {
        setBackToMenuButton()
        setResetGyroButton()
        setDebugLint()
    }

    private fun setBackToMenuButton() {
        binding.fragmentGameModeChallengeEarthquakeGameMenu.fragmentGameBacktolevelselect.setOnClickListener {
            onStop()
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun setDebugLint() {
        if (PS_showAxisInfo) {
            binding.fragmentGameModeChallengeEarthquakeDebugLint.root.visibility = View.VISIBLE
        }
    }

    private fun setResetGyroButton() {
        if (!PS_usingTouch) {
            binding.fragmentGameModeChallengeEarthquakeGameMenu.fragmentGameResetGyro.visibility = View.VISIBLE
            // Zeroes the integrated orientation so the current device pose becomes dial position
            // 0.
            binding.fragmentGameModeChallengeEarthquakeGameMenu.fragmentGameResetGyro.setOnClickListener {
                orientationGyroscope?.reset()
            }
        }
    }

    private fun rotateDial(position: Int) {
        // Moves the dial with animation; the dial then reports the hovered index back through
        // onHoverItemSelected.
        binding.fragmentGameModeChallengeEarthquakeSafedial.setSelection(position, true)
    }

    /**
     * Builds a self-repeating task that, each round, schedules the next round 1 to 400 ms later
     * and fires a vibration lasting 1 to 300 ms.
     */
    private fun setEarthQuake() {
        val v = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as android.os.Vibrator
        val rand = Random()

        handler_earthquake = Handler(Looper.getMainLooper())
        runnable_earthquake = object : Runnable {
            override fun run() {
                // Reposting before vibrating keeps the loop alive until onPause or onStop removes
                // it.
                handler_earthquake!!.postDelayed(this, (rand.nextInt(400)+1).toLong())
                // One-shot effects need API 26; older devices use the plain duration overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot((rand.nextInt(300)+1).toLong(), VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    v.vibrate(
                        (rand.nextInt(300) + 1).toLong()
                    )
                }
            }
        }
    }

    private fun setGyroHandler() {
        if (!PS_usingTouch) {
            // Set initial direction to 0,0,0
            orientationGyroscope!!.reset()

            // Update UI every 10ms
            handler = Handler(Looper.getMainLooper())
            runnable = object : Runnable {
                override fun run() {
                    // Reschedules itself first, giving a roughly 10 ms loop that lasts until
                    // removeCallbacks.
                    handler!!.postDelayed(this, 10)
                    if (PS_showAxisInfo) {
                        updateText()
                    }
                    gyroChange()
                }
            }
        }
    }

    /**
     * Draws a target in 0..59, one per dial position; the press count indexes allAnswers, and it
     * is only 0, 1 or 2 here, so the index stays in bounds.
     */
    private fun setNewNumberToGuess() {
        val randomNumber = Random().nextInt(60)
        answerToGuess = randomNumber
        // Save this random number in an array, so it can be shown later when the user has solved it
        allAnswers[amountOfClicksGuessed] = randomNumber
    }

    /**
     * Converts the chosen axis to whole degrees and maps each 6 degrees to one of 60 positions.
     * Example: -0.5 rad is -28.65 degrees, plus 360 gives 331.35, truncated to 331, and 331 / 6
     * gives position 55.
     */
    private fun gyroChange() {
        val xAxisChange = (toDegrees(fusedOrientation[PS_axis]
            .toDouble()) + 360).toInt() % 360 // Keep the value between 0 and 360
        rotateDial(xAxisChange / 6) // 360 degrees / 6 degrees per click
    }

    /**
     * Shows all three axes as degrees in 0..360 with one decimal, independent of which axis drives
     * the dial.
     */
    @SuppressLint("SetTextI18n")
    private fun updateText() {
        binding.fragmentGameModeChallengeEarthquakeDebugLint.fragmentGameDebugValueXAxisCalibrated.text =
            String.format(Locale.getDefault(), "%.1f", (360 + toDegrees(fusedOrientation[0].toDouble())) % 360)
        binding.fragmentGameModeChallengeEarthquakeDebugLint.fragmentGameDebugValueYAxisCalibrated.text =
            String.format(Locale.getDefault(), "%.1f", (360 + toDegrees(fusedOrientation[1].toDouble())) % 360)
        binding.fragmentGameModeChallengeEarthquakeDebugLint.fragmentGameDebugValueZAxisCalibrated.text =
            String.format(Locale.getDefault(), "%.1f", (360 + toDegrees(fusedOrientation[2].toDouble())) % 360)
    }

    // Init the safe dial with its menu items
    private fun initSafeDial() {
        // Sixty entries, one per 6 degrees of rotation; a label every sixth entry and a tick
        // elsewhere. Targets and positions are indices into this array.
        val menus = arrayOf(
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
            "|"
        )
        val menuItems = ArrayList<MenuItemData>()
        for (menu in menus) {
            menuItems.add(MenuItemData(menu))
        }

        // If the fragment is detached, context is null and a null adapter is passed to the dial.
        val adapter = context?.let { SimpleTextAdapter(it, menuItems, 49) }
        binding.fragmentGameModeChallengeEarthquakeSafedial.setAdapter(adapter)
        binding.fragmentGameModeChallengeEarthquakeSafedial.setOnMenuSelectedListener(this)
    }

    // Handles the safe dial hovering over a position
    override fun onHoverItemSelected(pos: Int) {

        // Normal position sent by the circle is constantly flipping between the
        // current number and -1, so just do nothing when it's -1 and only work on the other positions
        if (gameActive) {
            // Ignores the -1 the dial reports between positions, so currentPosition always holds a
            // real index.
            if (pos != -1) {
                currentPosition = pos
                // Feedback fires only when the position changes, not on every repeated report of
                // the same index.
                if (pos != previousPosition) {
                    // This is to check if the position is a new one (so it doesnt vibrate every time, but only when it's hovering a new position)
                    if (pos == answerToGuess) {
                        sounds!!.playShortResource(R.raw.click_hit)
                        activity?.let { Vibrator.hitVibration(it) }
                    } else {
                        sounds!!.playShortResource(R.raw.click)
                        activity?.let { Vibrator.missVibration(it) }
                    }
                    previousPosition = currentPosition
                }
            }
        }
    }
}
