/*
 * Runs a tutorial round of the safe-cracking game, in which the player finds three random dial
 * positions in a row. The dial is turned either by touch or by a gyroscope loop that maps one
 * orientation axis onto the 60 dial positions every 10 ms. Each new hover position gives a sound
 * and a vibration, and a hit is confirmed with the center button or a "volume-button" local
 * broadcast. Confirmations go through one shared counter and the answer array, and spotlight
 * intros mark each step. setLevel(1) must run before the first target is drawn, and onResume must
 * build the gyro handler before posting it.
 */
package host.stjin.cucumbersandwich

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selrono.fsensor.filter.gyroscope.OrientationGyroscope
import com.wooplr.spotlight.SpotlightView

import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS
import host.stjin.cucumbersandwich.USERPROGRESS.USERPROGRESS
import host.stjin.cucumbersandwich.adapter.SimpleTextAdapter
import host.stjin.cucumbersandwich.data.MenuItemData
import host.stjin.cucumbersandwich.databinding.FragmentGameModeTutorialBinding
import host.stjin.cucumbersandwich.utils.Sounds
import host.stjin.cucumbersandwich.utils.TinyDB
import host.stjin.cucumbersandwich.utils.Vibrator
import host.stjin.cucumbersandwich.widget.CursorWheelLayout

import java.util.Arrays
import java.util.Locale
import java.util.Random

import org.apache.commons.math3.complex.Quaternion

class GameModeTutorialFragment : Fragment(), SensorEventListener, CursorWheelLayout.OnMenuSelectedListener {
    private var _binding: FragmentGameModeTutorialBinding? = null
    /**
     * Throws if read while _binding is null, so views may only be touched between inflation and
     * teardown.
     */
    private val binding get() = _binding!!
    private var sensorManager: SensorManager? = null
    private var runnable: Runnable? = null
    private var handler: Handler? = null

    private var sounds: Sounds? = null
    private var orientationGyroscope: OrientationGyroscope? = null
    /**
     * Latest orientation from the gyroscope filter in radians, one entry per axis; the debug text
     * and gyroChange read it.
     */
    private var fusedOrientation = FloatArray(3)

    private val rotation = FloatArray(3)
    /**
     * Dial index 0–59 last reported by the wheel; submitSafeGuess compares it against
     * answerToGuess.
     */
    private var currentPosition: Int = 0
    /**
     * Lets onHoverItemSelected give feedback only once per move to a new position.
     */
    private var previousPosition: Int = 0
    private var answerToGuess: Int = 0
    private var amountOfClicksGuessed: Int = 0
    private var amountOfClicksShouldBeGuessed: Int = 0
    /**
     * Holds the code entered so far, one slot per required click; setLevel(1) allocates it and the
     * completion dialog prints it.
     */
    private lateinit var allAnswers: IntArray
    private var gameActive = true

    /**
     * Defaults that setLevel overwrites before the dial can be used.
     */
    private var missVibration = 110
    private var hitVibration = 200

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGameModeTutorialBinding.inflate(inflater, container, false)
        val root: View = binding.root
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // setLevel(1) must come before setNewNumberToGuess, because allAnswers is lateinit and is
        // created there.
        setValues()
        resetValues()

        setLevel(1)
        setNewNumberToGuess()
        initUI()
        setSafeDialButton()
        initSafeDial()
        setSpotlight()

        // Return the root view of the inflated layout
        return root
    }

    private fun setSpotlight(){
        showIntro(binding.fragmentGameModeTutorialSafedial, "INTRO_1", resources.getString(R.string.intro_thisisthesafe), resources.getString(R.string.intro_itsuptoyoutocrackit))
    }

    private fun showIntro(view: View, usageId: String, heading: String, subHeading: String) {
        // Builds a full-screen spotlight around view with the given texts; touching dismisses it,
        // but back press does not.
        SpotlightView.Builder(activity as Activity)
            .introAnimationDuration(400)
            .enableRevealAnimation(true)
            .performClick(true)
            .fadeinTextDuration(400)
            .headingTvColor(resources.getColor(R.color.colorAccent))
            .headingTvSize(32)
            .headingTvText(heading)
            .subHeadingTvColor(Color.parseColor("#ffffff"))
            .subHeadingTvSize(14)
            .subHeadingTvText(subHeading)
            .maskColor(Color.parseColor("#dc000000"))
            .target(view)
            .lineAnimDuration(400)
            .lineAndArcColor(resources.getColor(R.color.colorAccent))
            .dismissOnTouch(true)
            .dismissOnBackPress(false)
            .enableDismissAfterShown(true)
            .usageId(usageId) //UNIQUE ID
            .show()
    }

    private fun resetValues() {
        amountOfClicksGuessed = 0
        binding.fragmentGameModeTutorialSafedialProgressDot1.visibility = View.GONE
        binding.fragmentGameModeTutorialSafedialProgressDot2.visibility = View.GONE
        binding.fragmentGameModeTutorialSafedialProgressDot3.visibility = View.GONE
        // Clears the TinyDB store named by R.string.DB_spotlight each time the view is created.
        TinyDB(requireContext(), resources.getString(R.string.DB_spotlight)).clear()
        gameActive = true
    }

    /**
     * Level 1 sets the vibrations, requires three clicks and makes a fresh answer array; level 2
     * only softens the vibrations and keeps the count and array. Any other value changes nothing.
     */
    private fun setLevel(level: Int) {
        when (level) {
            1 -> {
                missVibration = 150
                hitVibration = 600
                amountOfClicksShouldBeGuessed = 3
                allAnswers = IntArray(amountOfClicksShouldBeGuessed)
            }
            2 -> {
                missVibration = 110
                hitVibration = 200
            }
        }
    }

    /**
     * Lets a local broadcast confirm a guess exactly as the center button does.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            submitSafeGuess()
        }
    }

    private fun registerVolumeReceiver(register: Boolean) {
        // Does nothing when the fragment has no context.
        context?.let {
            if (register) {
                LocalBroadcastManager.getInstance(it).registerReceiver(
                    mMessageReceiver,
                    IntentFilter("volume-button")
                )
            } else {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver)
            }
        }
    }

    private fun setSafeDialButton() {
        val centerButton: ImageView =
            binding.root.findViewWithTag("cursor_wheel_center")
        centerButton.setOnClickListener {
            submitSafeGuess()
        }
    }

    /**
     * Ignored once the game has ended. A hit advances the counter, shows the matching dot and
     * intro, and draws a new target unless all three are found. A miss restarts the count without
     * changing the target.
     */
    private fun submitSafeGuess() {
        if (gameActive) {
            if (currentPosition == answerToGuess) {
                amountOfClicksGuessed += 1
                when (amountOfClicksGuessed) {
                    1 -> {
                        binding.fragmentGameModeTutorialSafedialProgressDot1.visibility = View.VISIBLE
                        showIntro(binding.fragmentGameModeTutorialSafedialProgressDot1, "INTRO_2", resources.getString(R.string.intro_yeahlikethis), resources.getString(R.string.intro_trytocracktheothernumbers))
                    }
                    2 -> {
                        binding.fragmentGameModeTutorialSafedialProgressDot2.visibility = View.VISIBLE
                        // The second hit switches to level 2 feedback strengths while keeping the
                        // three-click goal and the saved answers.
                        setLevel(2)
                        showIntro(binding.fragmentGameModeTutorialSafedialProgressDot2, "INTRO_4", resources.getString(R.string.intro_timetomakeitharder), resources.getString(R.string.intro_trytocracktheothernumbers))
                    }
                    3 -> {
                        binding.fragmentGameModeTutorialSafedialProgressDot3.visibility = View.VISIBLE
                        showIntro(binding.fragmentGameModeTutorialSafedialProgressDot3, "INTRO_5", resources.getString(R.string.intro_thatsit), resources.getString(R.string.intro_timetoplayforrealnow))
                        // Awards 5 XP for finishing the tutorial.
                        context?.let { USERPROGRESS.addXP(it, 5) }
                    }
                }

                // With three required clicks this ends the game on the third hit, so no fourth
                // target is ever drawn.
                if (amountOfClicksGuessed == amountOfClicksShouldBeGuessed) {
                    gameActive = false
                    activity?.let { Vibrator.safeCracked(it) }
                    sounds!!.playShortResource(R.raw.click_cracked)
                    showLevelCompletedDialog()
                } else {
                    setNewNumberToGuess()
                }
            } else {
                // On a miss the current target is kept and becomes slot 0 of the code. Example:
                // answers [12, 40, …] with target 40 and a confirm at 30 give count 0 and
                // allAnswers [40, 40, …]; the next hit then writes a new target into slot 1.
                amountOfClicksGuessed = 0
                // That number is the first of the code again.
                allAnswers[0] = answerToGuess
                binding.fragmentGameModeTutorialSafedialProgressDot1.visibility = View.GONE
                binding.fragmentGameModeTutorialSafedialProgressDot2.visibility = View.GONE
                binding.fragmentGameModeTutorialSafedialProgressDot3.visibility = View.GONE
                activity?.let { Vibrator.failVibration(it) }
                sounds!!.playShortResource(R.raw.click_fail)
            }
        }
    }

    private fun setValues() {
        sounds = Sounds(requireContext())
    }


    override fun onResume() {
        super.onResume()
        // Gyro mode only: the orientation filter, sensor listener and polling loop are all skipped
        // when touch is used.
        if (!GAMESETTINGS.PS_usingTouch) {
            orientationGyroscope = OrientationGyroscope()
            // setGyroHandler() creates handler and runnable, so it must come before the post below,
            // which would otherwise fail on null.
            setGyroHandler()
            sensorManager!!.registerListener(this, sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_FASTEST)
            handler!!.post(runnable!!)
        }
        // Registered in every mode, so the volume broadcast can confirm guesses with touch as
        // well.
        registerVolumeReceiver(true)
    }

    override fun onPause() {
        super.onPause()
        if (!GAMESETTINGS.PS_usingTouch) {
            // Paired with onResume so the sensor and the 10 ms loop stop while the fragment is not
            // in front.
            sensorManager!!.unregisterListener(this)
            handler!!.removeCallbacks(runnable!!)
        }
        registerVolumeReceiver(false)
    }

    /**
     * Also called directly before leaving the screen, so the listener and loop stop before the
     * back stack is popped.
     */
    override fun onStop() {
        super.onStop()
        if (!GAMESETTINGS.PS_usingTouch) {
            sensorManager!!.unregisterListener(this)
            handler!!.removeCallbacks(runnable!!)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Copies into the reused rotation buffer that is handed to the filter.
        System.arraycopy(event.values, 0, rotation, 0, event.values.size)
        // The first event after a reset only sets the identity base orientation; its reading is
        // dropped.
        if (!orientationGyroscope!!.isBaseOrientationSet) {
            orientationGyroscope!!.setBaseOrientation(Quaternion.IDENTITY)
        } else {
            fusedOrientation = orientationGyroscope!!.calculateOrientation(rotation, event.timestamp)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    private fun initUI() {
        setBackToMenuButton()
        setResetGyroButton()
        setDebugLint()
    }

    private fun setBackToMenuButton() {
        binding.fragmentGameModeTutorialGameMenu.fragmentGameBacktolevelselect.setOnClickListener {
            // Stops sensor input and the polling loop before leaving; the back stack pop then
            // removes this fragment.
            onStop()
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun setDebugLint() {
        if (GAMESETTINGS.PS_showAxisInfo) {
            binding.fragmentGameModeTutorialDebugLint.root.visibility = View.VISIBLE
        }
    }

    private fun setResetGyroButton() {
        if (!GAMESETTINGS.PS_usingTouch) {
            binding.fragmentGameModeTutorialGameMenu.fragmentGameResetGyro.visibility =
                View.VISIBLE
            //set onclick action to reset axis
            binding.fragmentGameModeTutorialGameMenu.fragmentGameResetGyro.setOnClickListener {
                // Restarts the orientation filter, so the next sensor event sets a new base
                // orientation and the dial is measured from the current pose.
                orientationGyroscope?.reset()
            }
        }
    }

    private fun rotateDial(position: Int) {
        // The second argument is passed as true to the wheel; the selection then comes back
        // through onHoverItemSelected.
        binding.fragmentGameModeTutorialSafedial.setSelection(position, true)
    }

    private fun setGyroHandler() {
        //if touch is not used, use Sensor
        if (!GAMESETTINGS.PS_usingTouch) {
            // Resets the filter that onResume has just created, so each resume starts from a new
            // base orientation.
            orientationGyroscope!!.reset()
            handler = Handler(Looper.getMainLooper())
            runnable = object : Runnable {
                override fun run() {
                    // Reposts itself before doing the work, so the loop keeps running every 10 ms
                    // until removeCallbacks in onPause or onStop.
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
        // nextInt(60) gives 0–59, the same range as the 60 dial positions. The value is stored at
        // the slot for the current click count, which stays between 0 and 2 because this is not
        // called after the third hit.
        answerToGuess = Random().nextInt(60)
        allAnswers[amountOfClicksGuessed] = answerToGuess
    }

    /**
     * Converts the chosen axis to degrees, shifts it into 0–360 for angles above −360°, truncates
     * and divides by 6 to get one of 60 positions. Example: −0.5 rad is −28.65°, becomes 331.35,
     * truncates to 331, and 331 / 6 gives position 55.
     */
    private fun gyroChange() {
        rotateDial((((Math.toDegrees(fusedOrientation[GAMESETTINGS.PS_axis].toDouble())
            + 360) % 360).toInt()) / 6)
    }

    private fun showLevelCompletedDialog() {
        // The dialog shows the code in Arrays.toString form, for example "[12, 40, 7]". Its only
        // exit is the close button, which stops input and pops the back stack.
        val builder = AlertDialog.Builder(requireContext(), R.style.alertDialog)
            .setTitle(getString(R.string.you_completed_the_level))
            .setMessage(getString(R.string.The_secret_code_was, Arrays.toString(allAnswers)))
            .setNeutralButton(getString(R.string.close)) { _, _ ->
                onStop()
                activity?.supportFragmentManager?.popBackStack()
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
     * Shows all three axes in degrees, shifted into 0–360 like gyroChange, with one decimal place.
     */
    private fun updateText() {
        //CALCULATE VALUES
        //0 to 360 degrees
        binding.fragmentGameModeTutorialDebugLint.fragmentGameDebugValueXAxisCalibrated.text = String.format(Locale.getDefault(), "%.1f", (Math.toDegrees(fusedOrientation[0].toDouble()) + 360) % 360)
        binding.fragmentGameModeTutorialDebugLint.fragmentGameDebugValueYAxisCalibrated.text = String.format(Locale.getDefault(), "%.1f", (Math.toDegrees(fusedOrientation[1].toDouble()) + 360) % 360)
        binding.fragmentGameModeTutorialDebugLint.fragmentGameDebugValueZAxisCalibrated.text = String.format(Locale.getDefault(), "%.1f", (Math.toDegrees(fusedOrientation[2].toDouble()) + 360) % 360)
    }


    private fun initSafeDial() {
        //Manually add 60 positions
        var list: MutableList<MenuItemData> = mutableListOf()
        // Sixty entries, one per position, matching the 0–59 range of gyroChange and
        // setNewNumberToGuess; every sixth entry carries a number label in steps of ten, from 0 to
        // 90.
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
            "|"
        )
        ticks.forEach { tick ->
            list.add(MenuItemData(tick))
        }
        // If the context is null, a null adapter is passed.
        binding.fragmentGameModeTutorialSafedial.setAdapter(
            context?.let { SimpleTextAdapter(it, list, 49) }
        )
        binding.fragmentGameModeTutorialSafedial.setOnMenuSelectedListener(this)
    }


    /**
     * Ignores positions while the game is inactive and ignores −1. It gives feedback only when the
     * position differs from the previous one, so hovering on the same tick repeats nothing.
     * Landing on the target plays the hit sound, uses the level's hit vibration and points the
     * spotlight at the center button.
     */
    override fun onHoverItemSelected(pos: Int) {
        if (gameActive) { // Check if pos is not -1 (focus lost)
            if (pos != -1) {
                currentPosition = pos
                if (currentPosition != previousPosition) {
                    if (pos == answerToGuess) {
                        sounds!!.playShortResource(R.raw.click_hit)
                        activity?.let {
                            Vibrator.customHitVibration(it, hitVibration)
                        }
                        showIntro(binding.root.findViewWithTag<View>("cursor_wheel_center"), "INTRO_3", resources.getString(R.string.intro_greatyoufoundit), resources.getString(R.string.intro_nowclickthecenterbuttontoconfirm))
                    } else {
                        sounds!!.playShortResource(R.raw.click)
                        activity?.let {
                            Vibrator.customMissVibration(it, missVibration)
                        }
                    }
                    previousPosition = currentPosition
                }
            }
        }
    }
}
