package host.stjin.cucumbersandwich

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.xw.repo.BubbleSeekBar

import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS
import host.stjin.cucumbersandwich.USERPROGRESS.USERPROGRESS
import host.stjin.cucumbersandwich.adapter.SimpleTextAdapter
import host.stjin.cucumbersandwich.data.MenuItemData
import host.stjin.cucumbersandwich.databinding.FragmentMainmenuBinding
import host.stjin.cucumbersandwich.scviewpager.SCPositionAnimation
import host.stjin.cucumbersandwich.scviewpager.SCViewAnimation
import host.stjin.cucumbersandwich.scviewpager.SCViewAnimationUtil
import host.stjin.cucumbersandwich.scviewpager.SCViewPagerAdapter

import java.util.Random

/**
 * This fragment hosts the main menu of C&S.
 */
class MainMenuFragment : Fragment() {
    // Callback to the MainActivity
    private var mCallback: Callback? = null

    // Handler to set the random amount of movement of the dial
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    // View binding for this fragment
    private var _binding: FragmentMainmenuBinding? = null
    /**
     * Valid from inflate in onCreateView on; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    // Set the callback from the MainActivity
    fun setCallback(callback: Callback?) {
        mCallback = callback
    }

    /**
     * This only builds the handler and runnable; nothing moves until onResume posts it. It must
     * run before onResume, which dereferences both with !!.
     */
    private fun setHandler() {
//      Handles the dial moving randomly while on the MainMenuFragment
        val rand = Random()
        handler = Handler(Looper.getMainLooper())
        runnable = object : Runnable {
            override fun run() {
                // The runnable re-posts itself before moving the dial, so the loop keeps going
                // until removeCallbacks stops it. Each wait is rand.nextInt(7000), so 0 to 6999
                // ms, and two moves can come back to back when it returns 0.
                handler!!.postDelayed(this, rand.nextInt(7000).toLong())
                // nextInt(60) gives 0 to 59, one index for each of the 60 entries built in
                // initSafeDial, so every dial position can be reached.
                rotateDial(rand.nextInt(60))
            }
        }
    }

    // This is the main method for rotating the safedial.
    private fun rotateDial(position: Int) {
        binding.fragmentMainmenuSafedial.setSelection(position, true)
    }

    // Called when the MainMenuFragment is created
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentMainmenuBinding.inflate(inflater, container, false)
        val rootView: View = binding.root

        // Initialise this fragment
        this.loadSettings()
        this.onRadioButtonClicked()
        this.setHandler()
        this.setButtonListeners()
        this.setTextViews()
        this.setViewPager()
        this.initSafeDial()
        // These listeners are attached only after loadSettings has restored the stored values.
        // onProgressChanged and the checked-change listeners also fire for programmatic changes,
        // so attaching them earlier would write each stored value straight back through the
        // GAMESETTINGS setters.
        this.setCheckBoxListener()
        this.setSeekbarListener()

        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setBroadcastListeners()
    }


    private fun setBroadcastListeners() {
        // Initiate Broadcast listeners for connect/disconnect events
        if (context != null) {
            // The null check above guarantees requireContext() does not throw.
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(mMessageReceiver, IntentFilter("onConnected"))
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(mMessageReceiver, IntentFilter("onDisconnected"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated registers again for the next view.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mMessageReceiver)
    }

    private fun setTextViews() {
        // A fixed literal, not read from the package info, so it changes only when edited here.
        binding.fragmentMainmenuAboutTextdesc.text = "1.3.2"
    }

    private fun setButtonListeners() {
        //Set Button listeners
        // Contributors button
        binding.fragmentMainmenuContributorsButton.setOnClickListener {
            val dialog =
                Dialog(requireContext()) // Context, this, etc.
            // requestWindowFeature has to come before addContentView, because Android rejects
            // feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setOnDismissListener { }
            val view = ImageView(context)
            // The dialog closes on a tap on the image, on back, or on a tap outside it.
            view.setOnClickListener { dialog.dismiss() }
            view.setImageURI(Uri.parse("android.resource://host.stjin.cucumbersandwich/${R.drawable.contributors}"))
            dialog.addContentView(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            // Set before show() so the dialog window does not take input focus from the activity
            // window behind it.
            dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog.show()
        }

        // Libraries button
        binding.fragmentMainmenuLibrariesButton.setOnClickListener {
            val dialog =
                Dialog(requireContext()) // Context, this, etc.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setOnDismissListener { }
            val view = ImageView(context)
            view.setOnClickListener { dialog.dismiss() }
            view.setImageURI(Uri.parse("android.resource://host.stjin.cucumbersandwich/${R.drawable.libraries}"))
            dialog.addContentView(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog.show()
        }

        // Next button
        binding.fragmentMainmenuNext.setOnClickListener {
            // Advance to the next page while within the page count
            if (binding.viewpagerMainmenuActivity.currentItem < NUM_PAGES) {
                binding.viewpagerMainmenuActivity.setCurrentItem(binding.viewpagerMainmenuActivity.currentItem + 1, true)
            }
        }

        // Back button
        binding.fragmentMainmenuBack.setOnClickListener {
            // Only react on clicking 'back' if not on the first page
            if (binding.viewpagerMainmenuActivity.currentItem > 0) {
                // Keeps the page index from going below 0.
                binding.viewpagerMainmenuActivity.setCurrentItem(binding.viewpagerMainmenuActivity.currentItem - 1, true)
            }
        }
    }

    // Boolean when the user is being asked to see if they are sure they want to log out
    private var signOutButtonAlreadyPressed = false

    /**
     *  Sets the sign-in button
     */
    private fun setSignInButton() {
        // Set the correct state of the sign in button (a sign out button if they are signed in, or a sign in button)
        // Set the correct text
        if (MainActivity.isSignedIn()) {
            // This method runs on resume, on each connect/disconnect broadcast and after each tap.
            // It replaces the click listener every time, so repeated calls never stack listeners.
            binding.PGSignInButton.setText(R.string.signout)
        } else {
            binding.PGSignInButton.setText(R.string.signin)
        }

        // Set button listener
        binding.PGSignInButton.setOnClickListener {
            // If they are signed in, or the sign out button is already pressed once, call the functions to do that
            if (MainActivity.isSignedIn()) {
                // Check if the button is 'extended'. Only then will the button ask if they are sure about their decision to sign out,
                // otherwise show the achievements dialog

                if (binding.PGSignInButton.isExtended) {
                    // Only reached when the button is extended, which onPageScrolled does on every
                    // page except 0. So on the main page a tap while signed in opens achievements,
                    // and elsewhere it starts the two-tap sign-out. A second tap within 1500 ms of
                    // the first signs out.
                    if (signOutButtonAlreadyPressed) {
                        /*
                        Sign out requested twice. Already asked if they are sure, and they also pressed the button again (asked if sure
                        recently). We can be sure the user is indeed sure now.
                         */

                        // Call the function to sign out
                        mCallback?.signOut()

                        // Reset the sign out button to what it was before
                        setSignInButton()

                    } else {
                        // Sign out requested for the first time.
                        // Modify the signout button to ask if they are sure
                        binding.PGSignInButton.setText(R.string.Areyousure)
                        signOutButtonAlreadyPressed = true


                        // Also set a timeout. Pressing the sign out button again within this time confirms the sign out.
                        Handler(Looper.getMainLooper()).postDelayed({
                            // 1,5 Seconds later, reset the sign in button.
                            signOutButtonAlreadyPressed = false
                            // After 1500 ms the flag clears and the label is rebuilt from
                            // MainActivity.isSignedIn(), so the text matches whatever state a
                            // sign-out in between left behind.
                            setSignInButton()
                        }, 1500)

                    }
                } else {
                    // Show Achievements requested
                    mCallback?.onShowAchievementsRequested()

                }


            } else {
                // Sign in requested
                // Call the sign in
                mCallback?.startSignInIntent()

                // Reset the button back
                setSignInButton()
            }
        }
    }

    // Broadcastreceiver to listen for PGS connect/disconnect
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // LocalBroadcastManager delivers on the main thread, so the button can be updated
            // directly. Both actions lead here because the button state is recomputed from
            // MainActivity.isSignedIn() either way.
            setSignInButton()
        }
    }

    // Safedial handler to populate the safedial
    private fun initSafeDial() {
        var menuItems = ArrayList<MenuItemData>()
        // 60 entries with a number every 6th entry: index 0 shows "0", index 6 shows "10", up to
        // index 54 showing "90". The entries in between are tick marks.
        val items: Array<String> = arrayOf("0", "|", "|", "|", "|", "|", "10", "|", "|", "|", "|", "|", "20", "|", "|", "|", "|", "|", "30", "|", "|", "|", "|", "|", "40", "|", "|", "|", "|", "|", "50", "|", "|", "|", "|", "|", "60", "|", "|", "|", "|", "|", "70", "|", "|", "|", "|", "|", "80", "|", "|", "|", "|", "|", "90", "|", "|", "|", "|", "|")
        items.forEach { item ->
            menuItems.add(MenuItemData(item))
        }
        // With no context the adapter is null and the dial gets no items.
        val adapter = context?.let { SimpleTextAdapter(it, menuItems, 49) }
        binding.fragmentMainmenuSafedial.adapter = adapter
    }

    // Viewpager to present the diffrent 'pages'
    private fun setViewPager() {
        val pagerAdapter = SCViewPagerAdapter(childFragmentManager)
        // NUM_PAGES must stay equal to the four titles in onPageScrolled (positions 0 to 3) and
        // cover the page indices used by the animations below.
        pagerAdapter.setNumberOfPage(NUM_PAGES)
        binding.viewpagerMainmenuActivity.adapter = pagerAdapter
        binding.fragmentMainmenuSelectDotsIndicator.setViewPager(binding.viewpagerMainmenuActivity)
        //Set the textview of the title
        binding.viewpagerMainmenuActivity.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // position is the page at the left edge. Moving forward, the title and button switch
            // only once the next page has fully arrived. Moving back, they switch as soon as the
            // drag starts.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


                // Check if sign in button should be extended or not
                if (position == 0) {
                    // Called on swiping to the main page
                    binding.PGSignInButton.shrink()
                } else {
                    // Called on swiping to any page not the main page
                    binding.PGSignInButton.extend()
                }

                // Check which page is being displayed. Then change the texts
                when (position) {
                    // setCallback must have been called before the pager first scrolls, because
                    // these lines dereference mCallback with !!.
                    0 -> mCallback!!.changeTitleAndHelpText(resources.getString(R.string.app_name), null)
                    1 -> mCallback!!.changeTitleAndHelpText(resources.getString(R.string.Settings), null)
                    2 -> mCallback!!.changeTitleAndHelpText(resources.getString(R.string.help), null)
                    3 -> mCallback!!.changeTitleAndHelpText(resources.getString(R.string.about_app), null)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {}
        })

        // Start preparing the different animations of the viewpager
        val size = SCViewAnimationUtil.getDisplaySize(activity)
        // Viewpager animation (Safedial entering the scene)
        val viewpagerMainmenu_safedialSCViewAnimation = SCViewAnimation(binding.fragmentMainmenuSafedial)
        // The offset is one full display width, for example -1080.0 on a 1080 px wide display.
        viewpagerMainmenu_safedialSCViewAnimation.addPageAnimation(SCPositionAnimation(0, (-size.x).toDouble(), 0.0))
        viewpagerMainmenu_safedialSCViewAnimation.addPageAnimation(SCPositionAnimation(1, (-size.x).toDouble(), 0.0))
        binding.viewpagerMainmenuActivity.addAnimation(viewpagerMainmenu_safedialSCViewAnimation)

        // 'Start from beginning' button
        binding.fragmentMainmenuReplayTutorial.setOnClickListener {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            // Added to the back stack, so back returns to the main menu.
            transaction?.replace(R.id.activity_main_fullscreen_content, GameModeTutorialFragment())
            transaction?.addToBackStack(null)
            transaction?.commit()
        }

        // Viewpager animation (Sign in button abusing the viewpager)
        val viewpagerMainmenu_signinbuttonScviewanimation = SCViewAnimation(binding.PGSignInButton)
        // Offsets scale with display width: on a 1080 px wide display, 1080 / 2.8 is about 385.7
        // px. Dividing by the Double 2.8 keeps the fraction instead of truncating.
        viewpagerMainmenu_signinbuttonScviewanimation.startToPosition((size.x) / 2.8, 0.0)
        viewpagerMainmenu_signinbuttonScviewanimation.addPageAnimation(SCPositionAnimation(0, -size.x / 2.8, 0.0))
        viewpagerMainmenu_signinbuttonScviewanimation.addPageAnimation(SCPositionAnimation(2, -size.x.toDouble(), 0.0))
        binding.viewpagerMainmenuActivity.addAnimation(viewpagerMainmenu_signinbuttonScviewanimation)

        // Set the onclicklistener to switch from the mainmenu entirely over to the new game modes
        binding.fragmentMainmenuStartText.setOnClickListener {


            /*
            Game modes are being requested to be displayed
            Do the following:
            - Get the amount of XP
            - If 0: Propt the user if they are sure

            If not 0 or they are sure:
            - Switch to the game modes
             */

            if (context != null && USERPROGRESS.getXP(requireContext()) == 0L) {

                val builder = AlertDialog.Builder(requireContext(), R.style.alertDialog)
                    .setTitle(resources.getString(R.string.user_0_xp))
                    .setMessage(resources.getString(R.string.user_0_xp_desc))
                    .setNeutralButton(getString(R.string.sure)) { _, _ ->
                        val transaction = activity?.supportFragmentManager?.beginTransaction()
                        transaction?.replace(R.id.activity_main_fullscreen_content, GameModeTutorialFragment())
                        transaction?.addToBackStack(null)
                        transaction?.commit()
                    }
                    .setNegativeButton(getString(R.string.im_fine)) { _, _ ->
                        val transaction = activity?.supportFragmentManager?.beginTransaction()
                        // MainActivity.modeLevelSelectFragment must already be set when the start
                        // text is tapped, or this throws.
                        transaction?.replace(R.id.activity_main_fullscreen_content, MainActivity.modeLevelSelectFragment!!)
                        transaction?.addToBackStack(null)
                        transaction?.commit()
                    }


                val dialog = builder.create()
                // The prompt cannot be dismissed by back or an outside tap, so one of its two
                // buttons always decides where navigation goes.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)


                dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                dialog.show()


            } else {
                val transaction = activity?.supportFragmentManager?.beginTransaction()
                transaction?.replace(R.id.activity_main_fullscreen_content, MainActivity.modeLevelSelectFragment!!)
                transaction?.addToBackStack(null)
                transaction?.commit()
            }
        }


        // Viewpager animation (Start button)
        SCViewAnimationUtil.prepareViewToGetSize(binding.fragmentMainmenuStartText)
        val viewpagerMainmenu_startbuttonScviewanimation = SCViewAnimation(binding.fragmentMainmenuStartText)
        viewpagerMainmenu_startbuttonScviewanimation.addPageAnimation(SCPositionAnimation(0, -size.x.toDouble(), 0.0))
        viewpagerMainmenu_startbuttonScviewanimation.addPageAnimation(SCPositionAnimation(1, -size.x.toDouble(), 0.0))
        binding.viewpagerMainmenuActivity.addAnimation(viewpagerMainmenu_startbuttonScviewanimation)


        // Viewpager animation (Replay tutorial button)
        SCViewAnimationUtil.prepareViewToGetSize(binding.fragmentMainmenuReplayTutorial)
        val viewpagerMainmenu_RTScviewanimation = SCViewAnimation(binding.fragmentMainmenuReplayTutorial)
        viewpagerMainmenu_RTScviewanimation.addPageAnimation(SCPositionAnimation(0, -size.x.toDouble(), 0.0))
        viewpagerMainmenu_RTScviewanimation.addPageAnimation(SCPositionAnimation(1, -size.x.toDouble(), 0.0))
        binding.viewpagerMainmenuActivity.addAnimation(viewpagerMainmenu_RTScviewanimation)

        // Viewpager animation (Navigate through pages animation)
        val viewpagerMainmenu_NavigationExplanationScviewanimation = SCViewAnimation(binding.fragmentMainmenuNavigationExplanation)
        viewpagerMainmenu_NavigationExplanationScviewanimation.addPageAnimation(SCPositionAnimation(0, -size.x.toDouble(), 0.0))
        viewpagerMainmenu_NavigationExplanationScviewanimation.addPageAnimation(SCPositionAnimation(1, -size.x.toDouble(), 0.0))
        binding.viewpagerMainmenuActivity.addAnimation(viewpagerMainmenu_NavigationExplanationScviewanimation)

        // Viewpager animation (Settings page)
        val viewpagerMainmenu_settingspageScviewanimation = SCViewAnimation(binding.fragmentMainmenuSettingsScrollview)
        viewpagerMainmenu_settingspageScviewanimation.startToPosition(size.x, null)
        viewpagerMainmenu_settingspageScviewanimation.addPageAnimation(SCPositionAnimation(0, -size.x.toDouble(), 0.0))
        viewpagerMainmenu_settingspageScviewanimation.addPageAnimation(SCPositionAnimation(1, -size.x.toDouble(), 0.0))
        binding.viewpagerMainmenuActivity.addAnimation(viewpagerMainmenu_settingspageScviewanimation)

        // Viewpager animation (Help page)
        val viewpagerMainmenu_helppageScviewanimation = SCViewAnimation(binding.fragmentMainmenuHelpTextdesc)
        viewpagerMainmenu_helppageScviewanimation.startToPosition(size.x, null)
        // Help is page 2, so its view is keyed to pages 1 and 2, one below the settings view's 0
        // and 1. The about views use 2 and 3 in the same way. Reordering pages means shifting
        // these indices together.
        viewpagerMainmenu_helppageScviewanimation.addPageAnimation(SCPositionAnimation(1, -size.x.toDouble(), 0.0))
        viewpagerMainmenu_helppageScviewanimation.addPageAnimation(SCPositionAnimation(2, -size.x.toDouble(), 0.0))
        binding.viewpagerMainmenuActivity.addAnimation(viewpagerMainmenu_helppageScviewanimation)

        // Viewpager animation (About page)
        val viewpagerMainmenu_aboutpageScviewanimation = SCViewAnimation(binding.fragmentMainmenuIcLogo)
        viewpagerMainmenu_aboutpageScviewanimation.startToPosition(size.x, null)
        viewpagerMainmenu_aboutpageScviewanimation.addPageAnimation(SCPositionAnimation(2, -size.x.toDouble(), 0.0))
        viewpagerMainmenu_aboutpageScviewanimation.addPageAnimation(SCPositionAnimation(3, -size.x.toDouble(), 0.0))
        binding.viewpagerMainmenuActivity.addAnimation(viewpagerMainmenu_aboutpageScviewanimation)

        val viewpagerMainmenu_aboutpageContributorsButtonscviewanimation = SCViewAnimation(binding.fragmentMainmenuContributorsButton)
        viewpagerMainmenu_aboutpageContributorsButtonscviewanimation.startToPosition(size.x, null)
        viewpagerMainmenu_aboutpageContributorsButtonscviewanimation.addPageAnimation(SCPositionAnimation(2, -size.x.toDouble(), 0.0))
        viewpagerMainmenu_aboutpageContributorsButtonscviewanimation.addPageAnimation(SCPositionAnimation(3, -size.x.toDouble(), 0.0))
        binding.viewpagerMainmenuActivity.addAnimation(viewpagerMainmenu_aboutpageContributorsButtonscviewanimation)

        val viewpagerMainmenu_aboutpageLibrariesButtonscviewanimation = SCViewAnimation(binding.fragmentMainmenuLibrariesButton)
        viewpagerMainmenu_aboutpageLibrariesButtonscviewanimation.startToPosition(size.x, null)
        viewpagerMainmenu_aboutpageLibrariesButtonscviewanimation.addPageAnimation(SCPositionAnimation(2, -size.x.toDouble(), 0.0))
        viewpagerMainmenu_aboutpageLibrariesButtonscviewanimation.addPageAnimation(SCPositionAnimation(3, -size.x.toDouble(), 0.0))
        binding.viewpagerMainmenuActivity.addAnimation(viewpagerMainmenu_aboutpageLibrariesButtonscviewanimation)
    }

    override fun onResume() {
        super.onResume()
        this.setSignInButton()
        // post runs the runnable on the next loop pass, so the dial moves once straight away and
        // then at random intervals.
        handler!!.post(runnable!!)
    }

    override fun onPause() {
        super.onPause()
        // Without this removal, every onResume would post the runnable again and start a second
        // self-reposting chain, making the dial move more often. Calling removeCallbacks again in
        // onStop when nothing is queued does nothing.
        handler!!.removeCallbacks(runnable!!)
    }

    override fun onStop() {
        super.onStop()
        handler!!.removeCallbacks(runnable!!)
    }


    /**
     * Load stored settings into the views.
     */
    private fun loadSettings() {
        this.setRadioButtons()
        this.setCheckBox()
        this.setSeekbar()
    }

    // Set the seekbar
    private fun setSeekbar() {
        // Set all the texts of the seekbar, these cannot be set through the xml
        binding.fragmentMainmenuPlayStyleSeekbarDifficulty.setCustomSectionTextArray { _, array ->
            array.clear()
            // The seekbar has five sections, 0 to 4, and only the two ends get a label.
            array.put(4, getString(R.string.hard))
            array.put(3, "")
            array.put(2, "")
            array.put(1, "")
            array.put(0, getString(R.string.easy))
            array
        }

        // Get the correct value of the seekbar, set in GAMESETTINGS.PS_difficulty
        binding.fragmentMainmenuPlayStyleSeekbarDifficulty.setProgress(GAMESETTINGS.PS_difficulty.toFloat())


    }
    // Set the seekbar ChangeListener
    private fun setSeekbarListener() {

        // Listener to listen for when the seekbar value changes
        binding.fragmentMainmenuPlayStyleSeekbarDifficulty.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // fromUser is not checked, so any progress change is stored.
                context?.let { GAMESETTINGS.setDifficulty(it, progress) }
            }

            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float) {}

            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {}
        })

    }

    /**
     * Set on checked changed listeners for the checkbooxes. Every time either one changes, it is automatically updated in the settings
     */
    private fun setCheckBoxListener() {
        binding.fragmentMainmenuPlayStyleCheckboxHideAxis.setOnCheckedChangeListener { buttonView, isChecked -> context?.let { GAMESETTINGS.setPS_showAxisInfo(it, isChecked) } }
        binding.fragmentMainmenuPlayStyleCheckboxEnableSound.setOnCheckedChangeListener { buttonView, isChecked -> context?.let { GAMESETTINGS.setPS_EnableSound(it, isChecked) } }
        binding.fragmentMainmenuPlayStyleCheckboxEnableVibration.setOnCheckedChangeListener { buttonView, isChecked -> context?.let { GAMESETTINGS.setPS_EnableVibration(it, isChecked) } }
    }

    /**
     * Checks which checkboxes should be checked and updates them accordingly
     */
    private fun setCheckBox() {
        binding.apply {
            fragmentMainmenuPlayStyleCheckboxHideAxis.isChecked = GAMESETTINGS.PS_showAxisInfo
            fragmentMainmenuPlayStyleCheckboxEnableSound.isChecked = GAMESETTINGS.PS_EnableSound
            fragmentMainmenuPlayStyleCheckboxEnableVibration.isChecked = GAMESETTINGS.PS_EnableVibration
        }
    }

    /**
     * Checks which RadioButton should be checked and updates them accordingly
     */
    private fun setRadioButtons() {
        // Touch control takes precedence over the stored axis. For any axis value other than 0 or
        // 2, no radio button is checked.
        if (GAMESETTINGS.PS_usingTouch) {
            binding.fragmentMainmenuRadioTouchControl.isChecked = true
        } else {
            when (GAMESETTINGS.PS_axis) {
                0 -> {
                    binding.fragmentMainmenuRadioXAxis.isChecked = true
                }
                2 -> {
                    binding.fragmentMainmenuRadioZAxis.isChecked = true
                }
                else -> {
                }
            }
        }
    }

    /**
     * Attach onClickListeners to all the radioButtons (used in Play Style tabs)
     */
    private fun onRadioButtonClicked() {
        // Click listeners, not checked-change listeners, so setting isChecked in setRadioButtons
        // never calls these setters.
        binding.fragmentMainmenuRadioXAxis.setOnClickListener { context?.let { GAMESETTINGS.setPS_axis(it, 0) } }
        binding.fragmentMainmenuRadioZAxis.setOnClickListener { GAMESETTINGS.setPS_axis(requireContext(), 2) }
        binding.fragmentMainmenuRadioTouchControl.setOnClickListener { context?.let { GAMESETTINGS.setPS_usingTouch(it, true) } }
    }


    // To keep track of how many pages there are
    companion object {
        private const val NUM_PAGES = 4
    }

    // Callback interface to MainActivity
    interface Callback {

        fun signOut()
        fun startSignInIntent()
        fun onShowAchievementsRequested()

        /**
         * This fragment always passes null for helpText.
         */
        fun changeTitleAndHelpText(title: String, helpText: String?)
    }

}
