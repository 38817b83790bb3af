/*
 * Runs a safe-cracking challenge in which the player turns a 60-tile dial and presses its centre
 * on three randomly drawn tiles in a row. The dial moves by touch, or it follows the phone's
 * rotation when touch mode is off. In that mode, onResume registers a gyroscope listener and
 * starts a 10 ms main-thread loop that turns the latest fused angle into a dial selection, and
 * onPause or onStop stops both. The wheel's hover callback records the tile under the cursor and
 * plays tick feedback. Centre presses compare that tile with the target, then either advance the
 * progress dots or restart the attempt. After the third hit the host is notified and a
 * non-cancelable dialog shows the code.
 */
package host.stjin.cucumbersandwich

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.selrono.fsensor.filter.gyroscope.OrientationGyroscope

import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS
import host.stjin.cucumbersandwich.adapter.SimpleTextAdapter
import host.stjin.cucumbersandwich.data.MenuItemData
import host.stjin.cucumbersandwich.databinding.FragmentGameModeChallengeAlternateBinding
import host.stjin.cucumbersandwich.utils.ShareMenu
import host.stjin.cucumbersandwich.utils.Sounds
import host.stjin.cucumbersandwich.utils.Vibrator
import host.stjin.cucumbersandwich.widget.CursorWheelLayout

import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.Random

import org.apache.commons.math3.complex.Quaternion

class GameModeChallengeAlternateFragment : Fragment(), SensorEventListener, CursorWheelLayout.OnMenuSelectedListener {

    // Rotation & movement sensors
    private var sensorManager: SensorManager? = null
    /**
     * Rebuilt on every onResume in gyroscope mode and left null in touch mode, which is why the
     * reset button uses a safe call.
     */
    private var orientationGyroscope: OrientationGyroscope? = null

    // Gyro update handler
    private var handler: Handler? = null
    /**
     * Created only when touch mode is off. The non-null assertions in onPause and onStop depend on
     * PS_usingTouch having the same value it had in onResume.
     */
    private var runnable: Runnable? = null

    /**
     * Set false after the third correct press, which blocks further centre presses and hover
     * feedback. resetValues sets it back to true.
     */
    private var gameActive = true

    // fusedOrientation is r, p, y -> Radian
    // 0 -> & Yaw (spin)
    // 1 -> ^ Pitch (Nose up down, portrait mode phone stood up right = 0)
    // 2 -> > Roll (tilt)
    private var fusedOrientation = FloatArray(3)
    /**
     * Scratch buffer for the latest gyroscope sample, which for TYPE_GYROSCOPE is angular speed in
     * rad/s per axis.
     */
    private val rotation = FloatArray(3)

    private var sounds: Sounds? = null
    /**
     * Dial tile indices from 0 to 59. previousPosition lets hover feedback fire only when the tile
     * actually changes.
     */
    private var previousPosition = 0
    private var currentPosition = 0
    /**
     * Tile index from 0 to 59 that the next centre press must match.
     */
    private var answerToGuess = 0
    /**
     * Counts correct presses in the current attempt, from 0 to 3. It also serves as the allAnswers
     * slot where the next drawn target is stored.
     */
    private var amountOfClicksGuessed = 0
    /**
     * Targets drawn in this attempt. These are tile indices, not dial labels, so the dialog can
     * show something like [12, 45, 3].
     */
    private val allAnswers: IntArray = IntArray(3)

    private var _binding: FragmentGameModeChallengeAlternateBinding? = null

    /**
     * Flips on every tile change, so sound and vibration fire on every second step. Starting from
     * true: the first step plays and sets false, the second is silent and sets true, the third
     * plays again.
     */
    private var shouldVibrate = true

    private var mCallback: Callback? = null

    // Create an interface to send a callback
    interface Callback {
        // Callback when a correct answer is chosen in the alternate/harder version of the challenge
        fun onCompletedAlternate()
    }

    /**
     * Must receive a non-null callback before the third hit, since completion dereferences it with
     * !!.
     */
    fun setCallback(callback: Callback?) {
        mCallback = callback
    }

    private val binding get() = _binding!!


    /**
     * Order matters here. Sounds must exist before any press. resetValues zeroes the counter so
     * the first target lands in allAnswers[0]. The centre button is looked up only after the
     * layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentGameModeChallengeAlternateBinding.inflate(inflater, container, false)
        val root: View = binding.root

        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager

        setValues()
        resetValues()
        setNewNumberToGuess()
        initUI()
        setSafeDialButton()
        initSafeDial()

        return root
    }


    /**
     * Returns to the start of an attempt but keeps answerToGuess. Callers decide whether to draw a
     * new target.
     */
    private fun resetValues() {
        amountOfClicksGuessed = 0
        allAnswers[0] = 0
        allAnswers[1] = 0
        allAnswers[2] = 0
        binding.fragmentGameModeChallengeAlternateSafedialProgressDot1.visibility = View.GONE
        binding.fragmentGameModeChallengeAlternateSafedialProgressDot2.visibility = View.GONE
        binding.fragmentGameModeChallengeAlternateSafedialProgressDot3.visibility = View.GONE
        gameActive = true
    }

    /**
     * The centre view is found by its tag inside the wheel layout, so the layout must provide a
     * view with exactly that tag.
     */
    private fun setSafeDialButton() {
        val safeDialButton = binding.root.findViewWithTag<ImageView>("cursor_wheel_center")

        safeDialButton.setOnClickListener {
            if (gameActive) {
                // The answer was correct
                if (currentPosition == answerToGuess) {

                    // The count is incremented before the branch, so the first hit takes branch 1.
                    // setNewNumberToGuess then writes the next target into allAnswers[1].
                    amountOfClicksGuessed++
                    when (amountOfClicksGuessed) {
                        1 -> {
                            binding.fragmentGameModeChallengeAlternateSafedialProgressDot1.visibility = View.VISIBLE
                            setNewNumberToGuess()
                        }

                        2 -> {
                            binding.fragmentGameModeChallengeAlternateSafedialProgressDot2.visibility = View.VISIBLE
                            setNewNumberToGuess()
                        }

                        3 -> {
                            binding.fragmentGameModeChallengeAlternateSafedialProgressDot3.visibility = View.VISIBLE
                            gameActive = false
                            sounds!!.playShortResource(R.raw.click_cracked)
                            activity?.let { Vibrator.safeCracked(it) }
                            onCompletedAlternateChallenge()

                        }
                    }
                } else {
                    // A miss at any stage clears the progress dots, so all three hits have to come
                    // without a miss between them.
                    resetValues()
                    // The current number stays the one to guess, so it is the code's first again.
                    allAnswers[0] = answerToGuess
                    sounds!!.playShortResource(R.raw.click)
                    activity?.let { Vibrator.missVibration(it) }
                }
            }
        }
    }

    /**
     * The host is notified before the dialog is built. Both dialog buttons stop the sensor loop
     * before popping the back stack.
     */
    private fun onCompletedAlternateChallenge() {
        // Set callbacks
        mCallback!!.onCompletedAlternate()


        val adb = AlertDialog.Builder(requireContext(), R.style.alertDialog)
        adb.setTitle(getString(R.string.you_completed_the_challenge))
        adb.setMessage(getString(R.string.The_secret_code_was, Arrays.toString(allAnswers)))
            .setNeutralButton(getString(R.string.close)) { _, _ ->
                onStop()
                activity?.supportFragmentManager?.popBackStack()
            }
            .setNegativeButton(getString(R.string.challenge_friends)) { _, _ ->
                ShareMenu.alternateChallenge(requireContext())
                onStop()
                activity?.supportFragmentManager?.popBackStack()
            }

        val ad: AlertDialog = adb.create()
        // With back-cancel and outside touches disabled, the player can leave only through one of
        // the two buttons.
        ad.setCancelable(false)
        ad.setCanceledOnTouchOutside(false)
        // Marks the dialog window as not focusable, so it does not take key input focus. The flag
        // is set before show().
        val window: Window = ad.window!!
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        ad.show()
    }


    private fun setValues() {
        sounds = Sounds(requireContext())
    }


    /**
     * In gyroscope mode this order is required. setGyroHandler resets the new OrientationGyroscope
     * and creates handler and runnable, then the listener is registered, then the loop is started.
     */
    override fun onResume() {
        super.onResume()

        if (!GAMESETTINGS.PS_usingTouch) {
            orientationGyroscope = OrientationGyroscope()
            setGyroHandler()
            sensorManager!!.registerListener(
                this, sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_FASTEST
            )
            handler!!.post(runnable!!)
        }
    }

    override fun onPause() {
        super.onPause()
        if (!GAMESETTINGS.PS_usingTouch) {
            sensorManager!!.unregisterListener(this)
            handler!!.removeCallbacks(runnable!!)
        }
    }

    /**
     * Runs from the lifecycle and is also called directly by the exit buttons before the fragment
     * is popped.
     */
    override fun onStop() {
        super.onStop()
        if (!GAMESETTINGS.PS_usingTouch) {
            sensorManager!!.unregisterListener(this)
            handler!!.removeCallbacks(runnable!!)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // event.timestamp is in ns i.e. 10^-9 a second
        System.arraycopy(event.values, 0, rotation, 0, event.values.size)
        // The first sample after creation only fixes the reference pose. Integration with event
        // timestamps starts on the next sample.
        if (!orientationGyroscope!!.isBaseOrientationSet) {
            // assume first orientation is correct
            orientationGyroscope!!.setBaseOrientation(Quaternion.IDENTITY)
        } else {
            // The returned array replaces fusedOrientation, and the handler loop reads it on its
            // next tick.
            fusedOrientation = orientationGyroscope!!.calculateOrientation(rotation, event.timestamp)
        }
    }


    private fun initUI() {
        setBackToMenuButton()
        setResetGyroButton()
        setDebugLint()
    }


    private fun setBackToMenuButton() {
        binding.fragmentGameModeChallengeAlternateGameMenu.fragmentGameBacktolevelselect.setOnClickListener {
            onStop()
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun setDebugLint() {
        if (GAMESETTINGS.PS_showAxisInfo) {
            binding.fragmentGameModeChallengeAlternateDebugLint.root.visibility = View.VISIBLE
        }
    }

    /**
     * The reset button is shown only in gyroscope mode. Before onResume orientationGyroscope may
     * still be null, so the safe call makes the press a no-op.
     */
    private fun setResetGyroButton() {
        if (!GAMESETTINGS.PS_usingTouch) {
            binding.fragmentGameModeChallengeAlternateGameMenu.fragmentGameResetGyro.visibility = View.VISIBLE
            binding.fragmentGameModeChallengeAlternateGameMenu.fragmentGameResetGyro.setOnClickListener {
                orientationGyroscope?.reset()
            }
        }
    }

    /**
     * 360 degrees spread over 60 tiles gives 6 degrees per tile, with integer division. For
     * example 95 maps to tile 15 and 359 maps to tile 59.
     */
    private fun rotateDial(toDegrees: Int/*0-359*/) {
        binding.fragmentGameModeChallengeAlternateSafedial.setSelection(toDegrees / 6, true)
    }

    /**
     * The runnable schedules its next run before doing any work, so the loop keeps going until
     * removeCallbacks is called. Handler() binds to the calling thread's looper, which is the main
     * thread here.
     */
    private fun setGyroHandler() {
        if (!GAMESETTINGS.PS_usingTouch) {
            orientationGyroscope!!.reset()
            handler = Handler()
            runnable = object : Runnable {
                override fun run() {
                    // Add a delay
                    handler!!.postDelayed(this, 10)
                    if (GAMESETTINGS.PS_showAxisInfo) {
                        updateText()
                    }
                    gyroChange()
                }
            }
        }
    }

    /**
     * nextInt(60) yields 0 to 59, one value per tile, and repeats are possible. It is called only
     * when the count is 0, 1 or 2, so the array index stays in range.
     */
    private fun setNewNumberToGuess() {
        val digits = Random()

        answerToGuess = digits.nextInt(60)
        allAnswers[amountOfClicksGuessed] = answerToGuess
    }

    /**
     * Radians become degrees, adding 360 lifts negative angles, toInt truncates, and the modulo
     * wraps the result. For -0.5 rad: -28.65 becomes 331.35, then 331, which is tile 55. PS_axis
     * must be 0, 1 or 2.
     */
    private fun gyroChange() {
        // 0 -> & Yaw (spin)
        // 1 -> ^ Pitch (Nose up down, portrait mode phone stood up right = 0)
        // 2 -> > Roll (tilt)
        //    X
        //    |
        // Y</

        // - = left/up

        rotateDial(
            ((Math.toDegrees(fusedOrientation[GAMESETTINGS.PS_axis].toDouble())) + 360).toInt() % 360
        )
    }

    /**
     * Uses the same wrap as gyroChange but keeps one decimal place, so -90 degrees shows as 270.0.
     * The decimal separator follows the device locale.
     */
    private fun updateText() {
        binding.fragmentGameModeChallengeAlternateDebugLint.fragmentGameDebugValueXAxisCalibrated.text = String.format(
                Locale.getDefault(), "%.1f", (Math.toDegrees(fusedOrientation[0].toDouble()) + 360) % 360
            )
        binding.fragmentGameModeChallengeAlternateDebugLint.fragmentGameDebugValueYAxisCalibrated.text = String.format(
                Locale.getDefault(), "%.1f", (Math.toDegrees(fusedOrientation[1].toDouble()) + 360) % 360
            )
        binding.fragmentGameModeChallengeAlternateDebugLint.fragmentGameDebugValueZAxisCalibrated.text = String.format(
                Locale.getDefault(), "%.1f", (Math.toDegrees(fusedOrientation[2].toDouble()) + 360) % 360
            )
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Dont care
    }

    /**
     * Every sixth tile carries a label, so tile 6 reads "10" and tile 54 reads "90". A target
     * index of 12 therefore sits on the label "20".
     */
    private fun initSafeDial() {
        val safeDialTiles = arrayOf(
            "0", "|", "|", "|", "|", "|",
            "10", "|", "|", "|", "|", "|",
            "20", "|", "|", "|", "|", "|",
            "30", "|", "|", "|", "|", "|",
            "40", "|", "|", "|", "|", "|",
            "50", "|", "|", "|", "|", "|",
            "60", "|", "|", "|", "|", "|",
            "70", "|", "|", "|", "|", "|",
            "80", "|", "|", "|", "|", "|",
            "90", "|", "|", "|", "|", "|"
        )

        val menu: MutableList<MenuItemData> = ArrayList()
        for (i in 0..59) {
            menu.add(MenuItemData(safeDialTiles[i]))
        }

        val adapter = context?.let { SimpleTextAdapter(it, menu, 49) }
        binding.fragmentGameModeChallengeAlternateSafedial.setAdapter(adapter)
        binding.fragmentGameModeChallengeAlternateSafedial.setOnMenuSelectedListener(this)
    }

    /**
     * Records the hovered tile before any feedback, so a centre press always compares against the
     * latest stable tile.
     */
    override fun onHoverItemSelected(pos: Int) {
        if (pos == -1) {
            // The hover view was not selecting anything, it was still spinning
            return
        }

        if (!gameActive) {
            // The challenge was completed, don't accept any more dial changes
            return
        }

        currentPosition = pos
        // previousPosition starts at 0, so landing on tile 0 before any other move produces no
        // feedback.
        if (pos != previousPosition) {
            // Stepping onto the target gives the hit cue only when the toggle is true. Arriving
            // there on a silent step plays nothing.
            if (pos == answerToGuess) {
                if (shouldVibrate) {
                    sounds!!.playShortResource(R.raw.click_hit)
                    activity?.let { Vibrator.hitVibration(it) }
                    shouldVibrate = false
                } else {
                    shouldVibrate = true
                }
            } else {
                if (shouldVibrate) {
                    sounds!!.playShortResource(R.raw.click)
                    activity?.let { Vibrator.missVibration(it) }
                    shouldVibrate = false
                } else {
                    shouldVibrate = true
                }
            }
            previousPosition = currentPosition
        }
    }
}
