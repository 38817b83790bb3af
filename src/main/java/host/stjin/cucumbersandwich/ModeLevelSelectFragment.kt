/*
 * Builds a four-page mode picker for regular levels, challenges, time trial and endless, and sends
 * the player into the chosen game fragment. onCreateView inflates the binding and then runs the
 * setup methods in a fixed order; they fill the dials, start the clock views, wire the buttons and
 * register slide animations on the pager. While the fragment is resumed, a main-looper handler
 * spins the four dials to random positions at random intervals, and onPause or onStop halts it.
 * Each start button replaces the fullscreen container with a fragment held on MainActivity through
 * one shared transaction, which setValues renews after every commit. shouldSwitchPage sends the
 * pager back to page 0 when the player returns.
 */
package host.stjin.cucumbersandwich

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager

import host.stjin.cucumbersandwich.USERPROGRESS.USERPROGRESS
import host.stjin.cucumbersandwich.adapter.SimpleTextAdapter
import host.stjin.cucumbersandwich.data.MenuItemData
import host.stjin.cucumbersandwich.databinding.FragmentModeLevelSelectBinding
import host.stjin.cucumbersandwich.scviewpager.SCPositionAnimation
import host.stjin.cucumbersandwich.scviewpager.SCViewAnimation
import host.stjin.cucumbersandwich.scviewpager.SCViewAnimationUtil
import host.stjin.cucumbersandwich.scviewpager.SCViewPagerAdapter
import host.stjin.cucumbersandwich.widget.CursorWheelLayout

import java.util.ArrayList
import java.util.Random

/**
 * Hosts the pager and its start buttons; the host must call setCallback to receive title and help
 * text updates, otherwise page scrolls change nothing outside this fragment.
 */
class ModeLevelSelectFragment : Fragment() {
    /**
     * Implemented by the host so the pager can push the current mode's title and help text; it is
     * called repeatedly while scrolling, not once per page.
     */
    interface Callback {
        fun changeTitleAndHelpText(title: String, helpText: String)
    }


    /**
     * Non-null only between onCreateView and onDestroyView; listeners and the dial runnable read
     * it through binding.
     */
    private var _binding: FragmentModeLevelSelectBinding? = null
    /**
     * Valid from onCreateView until onDestroyView clears _binding. Outside that, access throws.
     */
    private val binding get() = _binding!!

    /**
     * Created on the main looper in setHandler, so dial rotations run on the UI thread; onResume,
     * onPause and onStop dereference it with !! and rely on onCreateView having set it.
     */
    private var handler: Handler? = null
    /**
     * Self-rescheduling dial task; the same instance is posted in onResume and removed in onPause
     * and onStop, so removal matches it.
     */
    private var runnable: Runnable? = null

    /**
     * Null until setCallback is called; calls go through ?. so a missing callback only skips title
     * updates.
     */
    private var mCallback: Callback? = null

    /**
     * Shared, single-use transaction; every start listener commits it and then calls setValues for
     * a fresh one. It is null if the fragment had no activity when setValues ran, and the
     * listeners' !! would then throw.
     */
    private var transaction: FragmentTransaction? = null

    /**
     * Set by every start listener just before leaving this screen, and cleared by onResume after
     * it jumps back to the first page.
     */
    private var shouldSwitchPage: Boolean = false

    fun setCallback(callback: Callback?) {
        mCallback = callback
    }


    companion object {
        /**
         * Page count given to the adapter; pages are indexed 0 to 3, matching the four cases in
         * onPageScrolled.
         */
        private const val NUM_PAGES = 4
    }


    private fun setHandler() {
        // One Random is captured by the runnable, so every tick draws from the same generator.
        val rand = Random()
        handler = Handler(Looper.getMainLooper())

        runnable = object : Runnable {
            override fun run() {
                val randomInt = rand.nextInt(7000)
                // The runnable reposts itself before rotating, so the loop continues until
                // removeCallbacks runs; nextInt(7000) gives a delay of 0 to 6999 ms, so two ticks
                // can follow almost at once.
                handler!!.postDelayed(this, randomInt.toLong())
                // nextInt(60) yields 0 to 59, which matches the 60 entries initSafeDial gives each
                // dial.
                rotateDial(rand.nextInt(60), rand.nextInt(60), rand.nextInt(60), rand.nextInt(60))
            }
        }
    }

    /**
     * Moves all four dials at once; the second argument to setSelection is passed as true on each.
     */
    private fun rotateDial(safeDialPosition: Int, challengePosition: Int, endlessPosition: Int, endless2Position: Int) {
        binding.activityModeLevelSelectSafedial.setSelection(safeDialPosition, true)
        binding.activityModeLevelSelectSafedialChallenge.setSelection(challengePosition, true)
        binding.activityModeLevelSelectSafedialEndless.setSelection(endlessPosition, true)
        binding.activityModeLevelSelectSafedialEndless2.setSelection(endless2Position, true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before any setup below, since they all reach views through
        // binding.
        _binding = FragmentModeLevelSelectBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // setValues must run before any start listener fires, because the listeners use
        // transaction with !!.
        setValues()
        // setHandler must run here, before onResume posts runnable with !!.
        setHandler()
        setViewPager()
        initSafeDial()
        initChronometer()
        initClockView()
        setHomeButton()
        markRegularLevelsAsComplete(root)
        setOnlineModeListeners()
        setChallenges()
        setRegularLevelSelectListener()
        setButtons()

        return root

    }

    private fun setButtons() {
        binding.fragmentModeLevelSelectNext.setOnClickListener {
            // Next advances one page with a smooth scroll while the current index is below
            // NUM_PAGES.
            if (binding.viewpagerModeLevelSelect.currentItem < NUM_PAGES) {
                binding.viewpagerModeLevelSelect.setCurrentItem(binding.viewpagerModeLevelSelect.currentItem + 1, true)
            }
        }

        binding.fragmentModeLevelSelectBack.setOnClickListener {
            // Back stops at page 0, so pressing it on the first page does nothing.
            if (binding.viewpagerModeLevelSelect.currentItem > 0) {
                binding.viewpagerModeLevelSelect.setCurrentItem(binding.viewpagerModeLevelSelect.currentItem - 1, true)
            }
        }
    }

    private fun setHomeButton() {
        binding.activityModeLevelSelectMenuButton.setOnClickListener {
            // Calling onStop here removes the pending dial runnable before the back stack is
            // popped.
            onStop()
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun initClockView() {
        // Starts the clock view's indeterminate animation once, when the view is created.
        binding.activityModeLevelSelectStartTimetrialClockview.animateIndeterminate()
    }

    private fun initChronometer() {
        // Setting base to the current elapsedRealtime makes the chronometer count up from zero at
        // view creation.
        binding.activityModeLevelSelectStartTimetrialChronometer.base = SystemClock.elapsedRealtime()
        binding.activityModeLevelSelectStartTimetrialChronometer.start()
    }

    private fun setValues() {
        // The transaction is begun when the view is created and again after each start listener
        // below commits it, since a transaction can be committed only once.
        transaction = activity?.supportFragmentManager?.beginTransaction()
    }

    private fun initSafeDial() {
        // 60 ticks with a label every sixth entry, so index 6 shows "10" and index 54 shows "90";
        // the random positions 0 to 59 land on any of them.
        val items = arrayOf("0", "|", "|", "|", "|", "|", "10", "|", "|", "|", "|", "|", "20", "|", "|", "|", "|", "|", "30", "|", "|", "|", "|", "|", "40", "|", "|", "|", "|", "|", "50", "|", "|", "|", "|", "|", "60", "|", "|", "|", "|", "|", "70", "|", "|", "|", "|", "|", "80", "|", "|", "|", "|", "|", "90", "|", "|", "|", "|", "|")
        val listOfData: MutableList<MenuItemData> = ArrayList()
        for (item in items) listOfData.add(MenuItemData(item))
        // One adapter instance serves all four dials; if context is null the adapter is null and
        // each dial receives null.
        val adapter: CursorWheelLayout.CycleWheelAdapter? = context?.let { SimpleTextAdapter(it, listOfData, 49) }
        binding.activityModeLevelSelectSafedial.setAdapter(adapter)
        binding.activityModeLevelSelectSafedialChallenge.setAdapter(adapter)
        binding.activityModeLevelSelectSafedialEndless.setAdapter(adapter)
        binding.activityModeLevelSelectSafedialEndless2.setAdapter(adapter)
    }

    private fun setViewPager() {
        val scViewPagerAdapter = SCViewPagerAdapter(childFragmentManager)
        scViewPagerAdapter.setNumberOfPage(NUM_PAGES)

        binding.viewpagerModeLevelSelect.adapter = scViewPagerAdapter
        // With saving disabled the pager does not restore its own page after recreation, so it
        // opens at page 0.
        binding.viewpagerModeLevelSelect.isSaveEnabled = false

        // The dots indicator follows the same pager, so it stays in step with both the buttons and
        // swipes.
        binding.activityModeLevelSelectDotsIndicator.setViewPager(binding.viewpagerModeLevelSelect)
        binding.viewpagerModeLevelSelect.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Update the title and help text to the mode of the page being scrolled
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // ViewPager reports the leftmost visible page here, so while dragging from page 1
                // toward page 2 the text stays on challenge until page 2 settles; indexes outside
                // 0 to 3 send nothing.
                when (position) {
                    0 -> {
                        mCallback?.changeTitleAndHelpText(resources.getString(R.string.regular),
                            resources.getString(R.string.help_explanation_regular))
                    }
                    1 -> {
                        mCallback?.changeTitleAndHelpText(resources.getString(R.string.challenge),
                            resources.getString(R.string.help_explanation_challenge))
                    }
                    2 -> {
                        mCallback?.changeTitleAndHelpText(resources.getString(R.string.time_trial),
                            resources.getString(R.string.help_explanation_timetrial))
                    }
                    3 -> {
                        mCallback?.changeTitleAndHelpText(resources.getString(R.string.endless),
                            resources.getString(R.string.help_explanation_endless))
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {}
        })

        // The cast throws if the fragment has no activity; displaySize gives the pixel offsets
        // used below, so each move is a whole screen width or height.
        val displaySize = SCViewAnimationUtil.getDisplaySize(activity as Activity)

        var viewAnimation = SCViewAnimation(binding.activityModeLevelSelectSafedial)
        // On page 0 the regular-mode dial is given an offset of +displaySize.y while the pager
        // leaves that page.
        viewAnimation.addPageAnimation(SCPositionAnimation(0, 0, +displaySize.x))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

        viewAnimation = SCViewAnimation(binding.activityModeLevelSelectMenuButton)
        // The menu button is given an offset of -displaySize.y on page 0, the vertical counterpart
        // of the dial above.
        viewAnimation.addPageAnimation(SCPositionAnimation(0, 0, -displaySize.y))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

        viewAnimation = SCViewAnimation(binding.activityModeLevelSelectStartRegularTableRow)
        // The regular level grid is given -displaySize.x on page 0, so it shifts one width left as
        // the pager leaves page 0.
        viewAnimation.addPageAnimation(SCPositionAnimation(0, -displaySize.x, 0))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

        viewAnimation = SCViewAnimation(binding.activityModeLevelSelectStartChallengeTableRow)
        // Views for later pages first start one screen width to the right, then get -displaySize.x
        // on each page they must cross; the challenge row has steps on pages 0 and 1.
        viewAnimation.startToPosition(displaySize.x, null)
        viewAnimation.addPageAnimation(SCPositionAnimation(0, -displaySize.x, 0))
        viewAnimation.addPageAnimation(SCPositionAnimation(1, -displaySize.x, 0))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

        viewAnimation = SCViewAnimation(binding.activityModeLevelSelectSafedialChallenge)
        viewAnimation.startToPosition(displaySize.x, null)
        viewAnimation.addPageAnimation(SCPositionAnimation(0, -displaySize.x, 0))
        viewAnimation.addPageAnimation(SCPositionAnimation(1, -displaySize.x, 0))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

        viewAnimation = SCViewAnimation(binding.activityModeLevelSelectSafedialChallenge)
        // The challenge dial gets a second animation object that adds 2 × displaySize.x on pages 1
        // and 2, on top of the two -displaySize.x steps registered just above.
        viewAnimation.addPageAnimation(SCPositionAnimation(1, displaySize.x * 2, 0))
        viewAnimation.addPageAnimation(SCPositionAnimation(2, displaySize.x * 2, 0))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

        viewAnimation = SCViewAnimation(binding.activityModeLevelSelectStartTimetrialLinearlayout)
        viewAnimation.startToPosition(displaySize.x, null)
        // Time trial views start one width right and have steps on pages 1 and 2 only, since that
        // mode sits on page 2.
        viewAnimation.addPageAnimation(SCPositionAnimation(1, -displaySize.x, 0))
        viewAnimation.addPageAnimation(SCPositionAnimation(2, -displaySize.x, 0))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

        viewAnimation = SCViewAnimation(binding.activityModeLevelSelectStartTimetrialClockview)
        // The clock view starts one height above instead; page 1 moves it down by displaySize.y
        // and page 2 moves it left by one width.
        viewAnimation.startToPosition(null, -displaySize.y)
        viewAnimation.addPageAnimation(SCPositionAnimation(1, 0, displaySize.y))
        viewAnimation.addPageAnimation(SCPositionAnimation(2, -displaySize.x, 0))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

        viewAnimation = SCViewAnimation(binding.activityModeLevelSelectStartTimetrialChronometer)
        viewAnimation.startToPosition(displaySize.x, null)
        viewAnimation.addPageAnimation(SCPositionAnimation(1, -displaySize.x, 0))
        viewAnimation.addPageAnimation(SCPositionAnimation(2, -displaySize.x, 0))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

        viewAnimation = SCViewAnimation(binding.activityModeLevelSelectStartEndless)
        viewAnimation.startToPosition(displaySize.x, null)
        // The endless start button starts one width right and has steps on pages 2 and 3.
        viewAnimation.addPageAnimation(SCPositionAnimation(2, -displaySize.x, 0))
        viewAnimation.addPageAnimation(SCPositionAnimation(3, -displaySize.x, 0))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

        viewAnimation = SCViewAnimation(binding.activityModeLevelSelectSafedialEndless)
        viewAnimation.startToPosition(displaySize.x, null)
        viewAnimation.addPageAnimation(SCPositionAnimation(2, -displaySize.x, 0))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

        viewAnimation = SCViewAnimation(binding.activityModeLevelSelectSafedialEndless2)
        // The second endless dial starts two widths right and moves back by 2 × displaySize.x on
        // page 2.
        viewAnimation.startToPosition(displaySize.x * 2, null)
        viewAnimation.addPageAnimation(SCPositionAnimation(2, -displaySize.x * 2, 0))
        binding.viewpagerModeLevelSelect.addAnimation(viewAnimation)

    }


    override fun onResume() {
        super.onResume()

        //reset this fragment to the first fragment when coming back
        if (shouldSwitchPage) {
            // The jump is instant (false), so the player does not see the pager scroll back to
            // page 0.
            binding.viewpagerModeLevelSelect.setCurrentItem(0, false)
            shouldSwitchPage = false
        }

        //rotate dials
        handler!!.post(runnable!!)
    }


    /**
     * Marks each completed regular level with a tick on a blue background; levels that are not
     * completed keep their layout appearance.
     */
    private fun markRegularLevelsAsComplete(v: View) {
        val levelIds = intArrayOf(
            R.id.activity_mode_level_select_start_regular_level1,
            R.id.activity_mode_level_select_start_regular_level2,
            R.id.activity_mode_level_select_start_regular_level3,
            R.id.activity_mode_level_select_start_regular_level4,
            R.id.activity_mode_level_select_start_regular_level5,
            R.id.activity_mode_level_select_start_regular_level6,
            R.id.activity_mode_level_select_start_regular_level7,
            R.id.activity_mode_level_select_start_regular_level8,
            R.id.activity_mode_level_select_start_regular_level9,
            R.id.activity_mode_level_select_start_regular_level10,
            R.id.activity_mode_level_select_start_regular_level11,
            R.id.activity_mode_level_select_start_regular_level12,
            R.id.activity_mode_level_select_start_regular_level13,
            R.id.activity_mode_level_select_start_regular_level14,
            R.id.activity_mode_level_select_start_regular_level15,
            R.id.activity_mode_level_select_start_regular_level16
        )

        for ((index, levelId) in levelIds.withIndex()) {
            // The array order fixes the level number: index 0 is level 1 and index 15 is level 16,
            // so the ids must stay in level order.
            val levelTextView = v.findViewById<TextView>(levelId)!!
            // The == true check treats a null context the same as not completed, so no tick is
            // drawn.
            if (context?.let { USERPROGRESS.getLevelCompleted(it, index + 1) } == true) {
                levelTextView.backgroundTintList = activity?.let { ContextCompat.getColorStateList(it, R.color.bluestyle) }
                levelTextView.text = "✓"
                levelTextView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here ends the window described on binding; onPause has already
        // removed the runnable, so it does not touch the cleared binding.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        //stop the dials
        handler!!.removeCallbacks(runnable!!)
    }

    override fun onStop() {
        super.onStop()
        //stop the dials
        handler!!.removeCallbacks(runnable!!)
    }

    private fun setOnlineModeListeners() {
        binding.activityModeLevelSelectStartEndless.setOnClickListener {
            shouldSwitchPage = true
            // Replaces the fullscreen container with the endless fragment instance held on
            // MainActivity; !! throws if that instance was never set.
            transaction!!.replace(
                R.id.activity_main_fullscreen_content,
                MainActivity.game_mode_endless_fragment!!
            )
            // Adding to the back stack lets popBackStack return here, where onResume then resets
            // the page.
            transaction!!.addToBackStack(null)
            transaction!!.commit()
            // A fresh transaction is begun at once so the next start button has an uncommitted
            // one.
            setValues()
        }

        binding.activityModeLevelSelectStartTimetrial.setOnClickListener {
            shouldSwitchPage = true
            val args = Bundle()
            // The time trial fragment reads how many clicks to guess from this key: 3 here and 6
            // for the second button.
            args.putInt("amountOfClicksShouldBeGuessed", 3)
            MainActivity.game_mode_timetrial_fragment!!.setArguments(args)
            transaction!!.replace(
                R.id.activity_main_fullscreen_content,
                MainActivity.game_mode_timetrial_fragment!!
            )
            transaction!!.addToBackStack(null)
            transaction!!.commit()
            setValues()
        }

        binding.activityModeLevelSelectStartTimetrial6.setOnClickListener {
            shouldSwitchPage = true
            val args = Bundle()
            args.putInt("amountOfClicksShouldBeGuessed", 6)
            // Same flow as the button above with 6 instead of 3; the same fragment instance gets
            // new arguments each time.
            MainActivity.game_mode_timetrial_fragment!!.setArguments(args)
            transaction!!.replace(
                R.id.activity_main_fullscreen_content,
                MainActivity.game_mode_timetrial_fragment!!
            )
            transaction!!.addToBackStack(null)
            transaction!!.commit()
            setValues()
        }

    }

    private fun setChallenges() {
        binding.activityModeLevelSelectStartChallengeEarthquake.setOnClickListener {
            shouldSwitchPage = true
            // Each challenge button differs only in which MainActivity fragment goes into the
            // container.
            transaction!!.replace(
                R.id.activity_main_fullscreen_content,
                MainActivity.game_mode_challenge_earthquake_fragment!!
            )
            transaction!!.addToBackStack(null)
            transaction!!.commit()
            setValues()
        }

        binding.activityModeLevelSelectStartChallengeAlternate.setOnClickListener {
            shouldSwitchPage = true
            transaction!!.replace(
                R.id.activity_main_fullscreen_content,
                MainActivity.game_mode_challenge_alternate_fragment!!
            )
            transaction!!.addToBackStack(null)
            transaction!!.commit()
            setValues()
        }

    }

    /**
     * Each listener passes its level number (1 to 16); startLevel decides whether the level may
     * open.
     */
    private fun setRegularLevelSelectListener() {
        binding.activityModeLevelSelectStartRegularLevel1.setOnClickListener { startLevel(1) }
        binding.activityModeLevelSelectStartRegularLevel2.setOnClickListener { startLevel(2) }
        binding.activityModeLevelSelectStartRegularLevel3.setOnClickListener { startLevel(3) }
        binding.activityModeLevelSelectStartRegularLevel4.setOnClickListener { startLevel(4) }
        binding.activityModeLevelSelectStartRegularLevel5.setOnClickListener { startLevel(5) }
        binding.activityModeLevelSelectStartRegularLevel6.setOnClickListener { startLevel(6) }
        binding.activityModeLevelSelectStartRegularLevel7.setOnClickListener { startLevel(7) }
        binding.activityModeLevelSelectStartRegularLevel8.setOnClickListener { startLevel(8) }
        binding.activityModeLevelSelectStartRegularLevel9.setOnClickListener { startLevel(9) }
        binding.activityModeLevelSelectStartRegularLevel10.setOnClickListener { startLevel(10) }
        binding.activityModeLevelSelectStartRegularLevel11.setOnClickListener { startLevel(11) }
        binding.activityModeLevelSelectStartRegularLevel12.setOnClickListener { startLevel(12) }
        binding.activityModeLevelSelectStartRegularLevel13.setOnClickListener { startLevel(13) }
        binding.activityModeLevelSelectStartRegularLevel14.setOnClickListener { startLevel(14) }
        binding.activityModeLevelSelectStartRegularLevel15.setOnClickListener { startLevel(15) }
        binding.activityModeLevelSelectStartRegularLevel16.setOnClickListener { startLevel(16) }

    }

    private fun startLevel(level: Int) {
        // A level can only be started once the previous one is completed
        if (context?.let { USERPROGRESS.getLevelCompleted(it, level - 1) } != true) {
            Toast.makeText(context, resources.getText(R.string.userdidnotcompletedpreviouslevel), Toast.LENGTH_SHORT).show()
        } else {
            shouldSwitchPage = true
            val args = Bundle()
            // The regular game fragment reads the level to play from the "level" key.
            args.putInt("level", level)
            MainActivity.game_mode_regular_fragment?.setArguments(args)
            transaction!!.replace(
                R.id.activity_main_fullscreen_content,
                MainActivity.game_mode_regular_fragment!!
            )
            transaction!!.addToBackStack(null)
            transaction!!.commit()
            // As with the other start buttons, a new transaction is begun only after this one is
            // committed.
            setValues()
        }
    }

}
