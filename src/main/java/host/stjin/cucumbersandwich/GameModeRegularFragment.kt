/*
 * Runs one safe-cracking level. The player turns a 60-position dial to hidden numbers from 0 to 59
 * and confirms each one with the dial's centre view or a local "volume-button" broadcast, and both
 * of these call submitSafeGuess. The dial is moved by touch or, when GAMESETTINGS.PS_usingTouch is
 * false, by a 10 ms handler loop that turns the orientation built up in onSensorChanged into a
 * dial position. Positions the dial reports reach onHoverItemSelected, which records
 * currentPosition and plays hit or miss feedback. onCreateView reads the level before it zeroes
 * the count and draws the first number, and the lifecycle methods pair the sensor, handler and
 * receiver registrations and end a timed level once the fragment is paused or stopped.
 */
package host.stjin.cucumbersandwich

import android.annotation.SuppressLint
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
import android.os.CountDownTimer
import android.os.Handler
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
import host.stjin.cucumbersandwich.USERPROGRESS.USERPROGRESS
import host.stjin.cucumbersandwich.adapter.SimpleTextAdapter
import host.stjin.cucumbersandwich.data.MenuItemData
import host.stjin.cucumbersandwich.databinding.FragmentGameModeRegularBinding
import host.stjin.cucumbersandwich.utils.Sounds
import host.stjin.cucumbersandwich.utils.Vibrator
import host.stjin.cucumbersandwich.widget.CursorWheelLayout
import org.apache.commons.math3.complex.Quaternion
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Acts as its own gyroscope listener and as the selection listener of its dial. A host learns
 * about a completed level through Callback.
 */
class GameModeRegularFragment : Fragment(), SensorEventListener, CursorWheelLayout.OnMenuSelectedListener {

    /**
     * A new instance is made on each onResume in gyro mode, and the field is null before the first
     * one, which is why the reset button uses a safe call.
     */
    private var orientationGyroscope: OrientationGyroscope? = null
    private lateinit var sensorManager: SensorManager

    private var _binding: FragmentGameModeRegularBinding? = null
    /**
     * Holds the latest result of calculateOrientation, one angle per axis, which gyroChange and
     * updateText convert from radians to degrees. It is replaced rather than filled in place, and
     * it stays zeros until an event arrives while a base orientation is set.
     */
    private var fusedOrientation = FloatArray(3)
    /**
     * Scratch buffer that receives the raw values of each gyroscope event before they are handed
     * to calculateOrientation.
     */
    private val rotation = FloatArray(3)

    /**
     * Both are built by setGyroHandler in onResume. The runnable reposts itself every 10 ms until
     * onPause or onStop removes it.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    /**
     * Dial index from 0 to 59 that the player must hit next. A miss leaves it unchanged.
     */
    private var answerToGuess = 0
    /**
     * Last position the dial reported while the game was active. submitSafeGuess compares this
     * value, not the label shown on the dial.
     */
    private var currentPosition = 0
    /**
     * Position that last produced feedback, so a position reported again and again by the 10 ms
     * loop gives one click, not a stream. Because it starts at 0, a first report of position 0
     * gives no feedback.
     */
    private var previousPosition = 0
    /**
     * Numbers hit in the current run, indexed by hit count. getLevel sizes it to 3 or 6, and it
     * stays null for an unknown level.
     */
    private var allAnswers: IntArray? = null


    /**
     * Consecutive hits in the current run. A miss sets it back to 0.
     */
    private var amountOfClicksGuessed = 0
    private var amountOfClicksShouldBeGuessed = 0

    private var level = 0
    /**
     * Set by setTimer and cleared only by onFinish. A cancelled countdown leaves it true, which is
     * how onResume recognises an interrupted timed level.
     */
    private var timerSet = false
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set by onPause and onStop during a timed level. onResume reads it to show the
     * cancelled-timer dialog once and then clears it.
     */
    private var onStopCalled = false
    /**
     * Gate for submitSafeGuess and onHoverItemSelected. It is cleared on completion, on timeout
     * and when a timed level is interrupted, after which presses are ignored and the dial gives no
     * feedback.
     */
    private var gameActive = true

    private var mCallback: Callback? = null

    private var sounds: Sounds? = null
    /**
     * Defaults only; every known level overwrites both in getLevel.
     */
    private var missVibration = 110
    private var hitVibration = 200
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    /**
     * Registered between onResume and onPause, so a broadcast counts as a guess exactly like a
     * press of the centre view.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            submitSafeGuess()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGameModeRegularBinding.inflate(inflater, container, false)
        val root = binding.root
        // Fetched here because onResume registers and onPause and onStop unregister through it.
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Both flags are cleared for each new view so that the state of an earlier countdown does
        // not carry over.
        timerSet = false
        onStopCalled = false
        // Must run before anything can play a sound, because the hit, miss and completion paths
        // use sounds!!.
        setValues()
        // For levels 13 to 16 this also starts the countdown, so the clock runs from view
        // creation.
        getLevel()
        // Has to follow getLevel and precede setNewNumberToGuess, because the count it zeroes is
        // the index where the first number is stored.
        resetValues()
        setNewNumberToGuess()
        initUI()
        setSafeDialButton()
        // Installs the labels and registers this fragment as the listener, so dial moves reach
        // onHoverItemSelected.
        initSafeDial()
        return root
    }

    /**
     * Receives the number of the level just completed. It is invoked before the completion dialog
     * is shown.
     */
    interface Callback {
        fun onCompletedLevel(level: Int)
    }


    /**
     * Optional. Without it, a completed level is still saved through USERPROGRESS.
     */
    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    /**
     * onResume passes true and onPause passes false. Nothing happens when the fragment has no
     * context.
     */
    private fun registerVolumeReceiver(register: Boolean) {
        val context = context
        if (context != null) {
            if (register) {
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(mMessageReceiver, IntentFilter("volume-button"))
            } else {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver)
            }
        }
    }

    /**
     * time is in milliseconds. Example: with 95000 ms left a tick shows "01:35" followed by the
     * remaining-seconds text, and with 50000 ms left it shows "00:50".
     */
    private fun setTimer(time: Int) {
        // Shows the dot that holds the countdown text. The six progress dots are handled
        // separately.
        binding.fragmentGameModeRegularSafedialProgressDot.visibility = View.VISIBLE
        timerSet = true

        countDownTimer = object : CountDownTimer(time.toLong(), 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division gives whole minutes, and the remainder of the division by 60000
                // gives the leftover seconds.
                val minutes =
                    String.format(
                        "%02d",
                        (millisUntilFinished / (1000 * 60))
                    )
                val seconds =
                    ((millisUntilFinished % (1000 * 60)) / 1000).toInt()

                binding.fragmentGameModeRegularSafedialProgressText.text =
                    "$minutes:${
                        String.format(
                            "%02d", seconds
                        )
                    } ${getString(R.string._seconds_remaining)}"
            }

            // The game is closed before the dialog appears, so no later press counts. timerSet is
            // cleared so that a later pause neither cancels the finished timer nor triggers the
            // cancelled-timer dialog.
            override fun onFinish() {
                gameActive = false
                outOfTimeDialog(time)
                timerSet = false
            }
        }.start()
    }

    /**
     * Shown by onResume after a timed level was paused or stopped. Its button runs onStop and
     * leaves the level.
     */
    private fun canceledTimerDialog() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.alertDialog)
        builder.setTitle(getString(R.string.the_timer_is_cancelled)).setMessage(
            getString(R.string.You_left_the_app)
        ).setNeutralButton(
            getString(R.string.close)
        ) { _: DialogInterface?, _: Int ->
            onStop()
            activity?.supportFragmentManager?.popBackStack()

        }
        // Not cancelable and not closable by an outside touch, so the button is the only way out
        // of the dialog.
        val alert: AlertDialog = builder.create()
        alert.setCancelable(false)
        alert.setCanceledOnTouchOutside(false)
        val window = alert.window!!
        // FLAG_NOT_FOCUSABLE keeps key input focus off the dialog window, so key events go to the
        // window behind it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )

        alert.show()
    }

    /**
     * time is the level's full countdown in milliseconds. For example, 40000 appears in the
     * message as 40 seconds.
     */
    private fun outOfTimeDialog(time: Int) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.alertDialog)
        builder.setTitle(getString(R.string.you_ran_out_of_time)).setMessage(
            getString(
                R.string.you_had_x_seconds_for_this_level,
                TimeUnit.MILLISECONDS.toSeconds(time.toLong())
            )
        ).setNeutralButton(
            getString(R.string.close)
        ) { _: DialogInterface?, _: Int ->
            onStop()
            requireFragmentManager().popBackStack()
        }
        val alert: AlertDialog = builder.create()
        alert.setCancelable(false)
        alert.setCanceledOnTouchOutside(false)
        val window = alert.window!!
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )

        alert.show()
    }

    /**
     * Zeroes the run and hides the six progress dots, then reopens the game. The countdown and the
     * answer array are left as they are.
     */
    private fun resetValues() {
        amountOfClicksGuessed = 0
        binding.fragmentGameModeRegularSafedialProgressDot1.visibility = View.GONE
        binding.fragmentGameModeRegularSafedialProgressDot2.visibility = View.GONE
        binding.fragmentGameModeRegularSafedialProgressDot3.visibility = View.GONE
        binding.fragmentGameModeRegularSafedialProgressDot4.visibility = View.GONE
        binding.fragmentGameModeRegularSafedialProgressDot5.visibility = View.GONE
        binding.fragmentGameModeRegularSafedialProgressDot6.visibility = View.GONE
        gameActive = true
    }


    /**
     * A missing "level" argument reads as 0 and falls into the else branch.
     */
    private fun getLevel() {
        level = requireArguments().getInt("level")
        when (level) {
            // Levels 1 to 4 need three numbers, and the hit and miss values move closer with each
            // level: 600/150, 200/110, 150/105, 120/102.
            1 -> {
                missVibration = 150
                hitVibration = 600
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
            }
            2 -> {
                missVibration = 110
                hitVibration = 200
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
            }
            3 -> {
                missVibration = 105
                hitVibration = 150
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
            }
            4 -> {
                missVibration = 102
                hitVibration = 120
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
            }
            // Levels 5 to 8 repeat the pairs of levels 1 to 4 but need six numbers.
            5 -> {
                missVibration = 150
                hitVibration = 600
                amountOfClicksShouldBeGuessed = 6
                allAnswers = IntArray(6)
            }
            6 -> {
                missVibration = 110
                hitVibration = 200
                amountOfClicksShouldBeGuessed = 6
                allAnswers = IntArray(6)
            }
            7 -> {
                missVibration = 105
                hitVibration = 150
                amountOfClicksShouldBeGuessed = 6
                allAnswers = IntArray(6)
            }
            8 -> {
                missVibration = 102
                hitVibration = 120
                amountOfClicksShouldBeGuessed = 6
                allAnswers = IntArray(6)
            }
            // In levels 9 to 12 the miss value is larger than the hit value.
            9 -> {
                missVibration = 400
                hitVibration = 150
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
            }
            10 -> {
                missVibration = 200
                hitVibration = 110
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
            }
            11 -> {
                missVibration = 150
                hitVibration = 105
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
            }
            12 -> {
                missVibration = 120
                hitVibration = 102
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
            }
            // Levels 13 to 16 reuse the pairs of levels 1 to 4 with three numbers and add
            // countdowns of 50, 40, 30 and 20 seconds.
            13 -> {
                missVibration = 150
                hitVibration = 600
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
                setTimer(50000)
            }
            14 -> {
                missVibration = 110
                hitVibration = 200
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
                setTimer(40000)
            }
            15 -> {
                missVibration = 105
                hitVibration = 150
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
                setTimer(30000)
            }
            16 -> {
                missVibration = 102
                hitVibration = 120
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(3)
                setTimer(20000)
            }
            else -> {
                onStop()
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Example of a miss: a level has hit 12 and now targets 40, but the dial is on 41. The count
     * drops to 0, and 40 is stored at index 0 while it stays the target. Hitting 40 then stores
     * the next random number at index 1, so the final dialog lists the last unbroken run.
     */
    private fun submitSafeGuess() {

        if (gameActive) {
            // Compares dial indexes. Index 18 carries the label "30", so an answer of 18 is hit at
            // that label.
            if (currentPosition == answerToGuess) {
                amountOfClicksGuessed++
                when (amountOfClicksGuessed) {
                    1 -> {
                        binding.fragmentGameModeRegularSafedialProgressDot1.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.fragmentGameModeRegularSafedialProgressDot2.visibility = View.VISIBLE
                    }
                    3 -> {
                        binding.fragmentGameModeRegularSafedialProgressDot3.visibility = View.VISIBLE
                    }
                    4 -> {
                        binding.fragmentGameModeRegularSafedialProgressDot4.visibility = View.VISIBLE
                    }
                    5 -> {
                        binding.fragmentGameModeRegularSafedialProgressDot5.visibility = View.VISIBLE
                    }
                    6 -> {
                        binding.fragmentGameModeRegularSafedialProgressDot6.visibility = View.VISIBLE
                    }
                }
                if (amountOfClicksGuessed == amountOfClicksShouldBeGuessed) {
                    gameActive = false
                    // Cancelled so that onFinish cannot open the timeout dialog on top of the
                    // completion dialog.
                    if (timerSet) {
                        countDownTimer!!.cancel()
                    }
                    // Progress is saved first, then the player gets feedback, then the host is
                    // notified, and finally the dialog is shown.
                    context?.let { USERPROGRESS.markLevelAsCompleted(it, level) }
                    activity?.let { Vibrator.safeCracked(it) }
                    sounds!!.playShortResource(R.raw.click_cracked)
                    mCallback?.onCompletedLevel(level)
                    showLevelCompletedDialog()
                } else {
                    // The new target goes into the slot at the current hit count.
                    setNewNumberToGuess()
                }
            } else {
                // The target is not redrawn, so the player has to find the same number again.
                amountOfClicksGuessed = 0
                // That number is the first of the code again.
                allAnswers!![0] = answerToGuess
                binding.fragmentGameModeRegularSafedialProgressDot1.visibility = View.GONE
                binding.fragmentGameModeRegularSafedialProgressDot2.visibility = View.GONE
                binding.fragmentGameModeRegularSafedialProgressDot3.visibility = View.GONE
                binding.fragmentGameModeRegularSafedialProgressDot4.visibility = View.GONE
                binding.fragmentGameModeRegularSafedialProgressDot5.visibility = View.GONE
                binding.fragmentGameModeRegularSafedialProgressDot6.visibility = View.GONE
                activity?.let { Vibrator.failVibration(it) }
                sounds!!.playShortResource(R.raw.click_fail)
            }
        }
    }


    /**
     * The clickable centre is looked up by the tag "cursor_wheel_center" in the inflated layout.
     */
    private fun setSafeDialButton() {
        binding.root.findViewWithTag<ImageView>("cursor_wheel_center").setOnClickListener {
            submitSafeGuess()
        }
    }

    private fun setValues() {
        sounds = Sounds(requireContext())
    }


    override fun onResume() {
        super.onResume()

        if (!GAMESETTINGS.PS_usingTouch) {
            // A fresh filter on each resume, so orientation from before the pause is not carried
            // over.
            orientationGyroscope = OrientationGyroscope()
            setGyroHandler()
            // Events arrive at the fastest rate, while the dial is updated on its own 10 ms
            // cadence from whatever onSensorChanged last stored.
            sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_FASTEST
            )
            // setGyroHandler() must run first because it creates the handler and runnable posted
            // here.
            handler!!.post(runnable!!)
        }

        if (timerSet) {
            // onPause or onStop during a timed level ends the game. The countdown is not
            // restarted, and the cancelled-timer dialog is shown instead.
            if (onStopCalled) {
                gameActive = false
                canceledTimerDialog()
                onStopCalled = false
            }
        }

        // Paired with the unregistration in onPause.
        registerVolumeReceiver(true)
    }

    override fun onPause() {
        super.onPause()
        if (!GAMESETTINGS.PS_usingTouch) {
            // Mirrors onResume, so the sensor and the loop only run while the fragment is resumed.
            sensorManager.unregisterListener(this)
            handler!!.removeCallbacks(runnable!!)
        }
        if (timerSet) {
            // Cancelled here as well, because a pause without a following onStop never reaches
            // onStop's cancel. Like a stop, it ends the countdown for good.
            countDownTimer!!.cancel()
            onStopCalled = true
        }
        // Paired with the registration in onResume.
        registerVolumeReceiver(false)
    }

    /**
     * Besides the lifecycle, the close buttons, the back-to-menu button and getLevel call this
     * directly so that sensors, loop and countdown stop before the back stack is popped.
     */
    override fun onStop() {
        super.onStop()

        if (!GAMESETTINGS.PS_usingTouch) {
            sensorManager.unregisterListener(this)
            // getLevel calls this before any onResume has made the handler and runnable.
            runnable?.let { handler?.removeCallbacks(it) }
        }

        if (timerSet) {
            countDownTimer!!.cancel()
            onStopCalled = true
        }
    }

    /**
     * An event that finds no base orientation sets the identity as the base and skips integration.
     * Events after that feed the copied rates and their timestamp into calculateOrientation.
     */
    override fun onSensorChanged(event: SensorEvent) {
        System.arraycopy(event.values, 0, rotation, 0, event.values.size)
        if (!orientationGyroscope!!.isBaseOrientationSet) {
            orientationGyroscope!!.baseOrientation = Quaternion.IDENTITY
        } else {
            fusedOrientation = orientationGyroscope!!.calculateOrientation(
                rotation,
                event.timestamp
            )
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // do nothing
    }


    /**
     * Wires the menu buttons and the optional axis panel. The dial itself is set up separately in
     * initSafeDial.
     */
    private fun initUI() {
        setBackToMenuButton()
        setResetGyroButton()
        setDebugLint()
    }

    /**
     * Calls onStop first to stop sensors, loop and countdown, then leaves the level.
     */
    private fun setBackToMenuButton() {
        binding.fragmentGameModeRegularGameMenu.fragmentGameBacktolevelselect.setOnClickListener {
            onStop()
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * Only makes the panel visible. Its values are written by the gyro loop, so in touch mode they
     * are never updated.
     */
    private fun setDebugLint() {
        if (GAMESETTINGS.PS_showAxisInfo) {
            binding.fragmentGameModeRegularDebugLint.root.visibility = View.VISIBLE
        }
    }


    /**
     * The reset button is shown and wired only in gyro mode.
     */
    private fun setResetGyroButton() {
        if (!GAMESETTINGS.PS_usingTouch) {
            binding.fragmentGameModeRegularGameMenu.fragmentGameResetGyro.visibility = View.VISIBLE
            binding.fragmentGameModeRegularGameMenu.fragmentGameResetGyro.setOnClickListener {
                orientationGyroscope?.reset()
            }
        }
    }

    /**
     * Moves the wheel to an index from 0 to 59 computed by gyroChange.
     */
    private fun rotateDial(value: Int) {
        binding.fragmentGameModeRegularSafedial.setSelection(value, true)
    }

    /**
     * Handler() binds to the looper of the calling thread, and onResume runs on the main thread.
     * The sensor listener, registered without a handler, also gets its events there, so both share
     * fusedOrientation without locking.
     */
    private fun setGyroHandler() {

        if (!GAMESETTINGS.PS_usingTouch) {
            orientationGyroscope!!.reset()
            handler = Handler()
            runnable = object : Runnable {
                override fun run() {
                    // Reposts before doing any work, so the loop continues until onPause or onStop
                    // removes the callback.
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
     * Draws one of 60 values, matching the dial's 60 positions. The new number can equal the
     * previous one.
     */
    private fun setNewNumberToGuess() {
        answerToGuess = Random().nextInt(60)
        // The answer is stored at the index of the hit it belongs to. This stays below the array
        // length because it is only called with a count of 0, or after a hit that did not complete
        // the level. An unknown level allocates no array and leaves the screen.
        allAnswers?.set(amountOfClicksGuessed, answerToGuess)
    }

    /**
     * PS_axis picks which of the three angles turns the dial. Example: -1.5708 rad is -90°, and
     * adding 360 gives 270, which maps to position 45. An angle of 359.9° gives 719.9, which
     * truncates to 719, and 719 mod 360 = 359, which divided by 6 gives 59.
     */
    private fun gyroChange() {
        // Map the angle (0-359 degrees) onto the 60 dial positions
        val newRotation: Int =
            (Math.toDegrees(fusedOrientation[GAMESETTINGS.PS_axis].toDouble()) + 360).toInt() % 360 / 6
        rotateDial(newRotation)
    }

    /**
     * Lists the code in hit order through Arrays.toString, for example "[12, 40, 7]". It is built
     * from allAnswers, so it needs a known level.
     */
    private fun showLevelCompletedDialog() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.alertDialog)
        builder.setTitle(getString(R.string.you_completed_the_level)).setMessage(
            getString(
                R.string.The_secret_code_was, Arrays.toString(allAnswers!!)
            )
        ).setNeutralButton(
            getString(R.string.close)
        ) { _: DialogInterface?, _: Int ->
            onStop()
            activity?.supportFragmentManager?.popBackStack()
        }

        val alert: AlertDialog = builder.create()
        alert.setCancelable(false)
        alert.setCanceledOnTouchOutside(false)
        val window = alert.window!!
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )

        alert.show()
    }


    /**
     * Shows each angle in degrees from 0 to 360 with one decimal. For example, -1.5708 rad becomes
     * "270.0". Called from the gyro loop only while PS_showAxisInfo is set.
     */
    @SuppressLint("SetTextI18n")
    private fun updateText() {

        binding.fragmentGameModeRegularDebugLint.fragmentGameDebugValueXAxisCalibrated.text =
            String.format(
                Locale.getDefault(),
                "%.1f",
                (Math.toDegrees(fusedOrientation[0].toDouble()) + 360) % 360
            )

        binding.fragmentGameModeRegularDebugLint.fragmentGameDebugValueYAxisCalibrated.text =
            String.format(
                Locale.getDefault(),
                "%.1f",
                (Math.toDegrees(fusedOrientation[1].toDouble()) + 360) % 360
            )

        binding.fragmentGameModeRegularDebugLint.fragmentGameDebugValueZAxisCalibrated.text =
            String.format(
                Locale.getDefault(),
                "%.1f",
                (Math.toDegrees(fusedOrientation[2].toDouble()) + 360) % 360
            )

    }


    /**
     * The 60 entries put a number label at every sixth index, giving "0" to "90" in steps of ten.
     * The trailing comments are the indexes that answerToGuess and currentPosition refer to.
     */
    private fun initSafeDial() {

        val safeDialPos = arrayOf(
            "0",
            "|",  //1
            "|",  //2
            "|",  //3
            "|",  //4
            "|",  //5
            "10",  //6
            "|",  //7
            "|",  //8
            "|",  //9
            "|",  //10
            "|",  //11
            "20",  //12
            "|",  //13
            "|",  //14
            "|",  //15
            "|",  //16
            "|",  //17
            "30",  //18
            "|",  //19
            "|",  //20
            "|",  //21
            "|",  //22
            "|",  //23
            "40",  //24
            "|",  //25
            "|",  //26
            "|",  //27
            "|",  //28
            "|",  //29
            "50",  //30
            "|",  //31
            "|",  //32
            "|",  //33
            "|",  //34
            "|",  //35
            "60",  //36
            "|",  //37
            "|",  //38
            "|",  //39
            "|",  //40
            "|",  //41
            "70",  //42
            "|",  //43
            "|",  //44
            "|",  //45
            "|",  //46
            "|",  //47
            "80",  //48
            "|",  //49
            "|",  //50
            "|",  //51
            "|",  //52
            "|",  //53
            "90",  //54
            "|",  //55
            "|",  //56
            "|",  //57
            "|",  //58
            "|" //59

        )

        val items: MutableList<MenuItemData> = ArrayList()
        for (pos in safeDialPos) {
            items.add(MenuItemData(pos))
        }
        // With no context the adapter is null and the wheel receives no labels.
        val adapter = context?.let { SimpleTextAdapter(it, items, 49) }
        binding.fragmentGameModeRegularSafedial.adapter = adapter
        binding.fragmentGameModeRegularSafedial.setOnMenuSelectedListener(this)
    }

    /**
     * A hit or miss sound and vibration play only when the reported position differs from the one
     * that last gave feedback. The hit variant plays when that position is the current target.
     */
    override fun onHoverItemSelected(pos: Int) {
        if (gameActive) {
            // A report of -1 is skipped and leaves currentPosition unchanged.
            if (pos != -1) {
                currentPosition = pos // save current pos
                if (pos != previousPosition) {
                    if (pos == answerToGuess) {
                        sounds!!.playShortResource(R.raw.click_hit)
                        activity?.let { Vibrator.customHitVibration(it, hitVibration) }
                    } else {
                        sounds!!.playShortResource(R.raw.click)
                        activity?.let { Vibrator.customMissVibration(it, missVibration) }
                    }
                    // Updated only after feedback, so the next report of the same position stays
                    // silent.
                    previousPosition = currentPosition
                }

            }
        }
    }
}
