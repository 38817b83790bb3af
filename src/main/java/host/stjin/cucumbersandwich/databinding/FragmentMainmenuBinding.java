/*
 * Turns the fragment_mainmenu layout into a typed holder of its views, so callers reach each
 * widget through a final field instead of looking it up themselves. Control runs from either
 * inflate overload, which inflates the layout resource and hands the layout's root to bind. bind
 * then looks up each required id below that root in a fixed order. Only when every lookup succeeds
 * does bind call the private constructor, which stores the views in the fields; the first missing
 * id ends the search and is reported by resource name in a NullPointerException. A binding
 * therefore either holds all of its views or is never created.
 */
package host.stjin.cucumbersandwich.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.xw.repo.BubbleSeekBar;

import host.stjin.cucumbersandwich.R;
import host.stjin.cucumbersandwich.scviewpager.SCViewPager;
import host.stjin.cucumbersandwich.widget.SimpleTextCursorWheelLayout;

import me.omidh.liquidradiobutton.LiquidRadioButton;

/**
 * Implements ViewBinding so it can be used wherever a binding's root view is expected; instances
 * come only from the static factories because the constructor is private.
 */
public final class FragmentMainmenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root it receives to RelativeLayout,
   * so the layout's top element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton PGSignInButton;

  @NonNull
  public final ImageView cursorWheelCenter;

  @NonNull
  public final TextView fragmentMainmenuAboutTextdesc;

  @NonNull
  public final ImageView fragmentMainmenuBack;

  @NonNull
  public final MaterialButton fragmentMainmenuContributorsButton;

  @NonNull
  public final NestedScrollView fragmentMainmenuHelpTextdesc;

  @NonNull
  public final LinearLayout fragmentMainmenuIcLogo;

  @NonNull
  public final MaterialButton fragmentMainmenuLibrariesButton;

  @NonNull
  public final TextView fragmentMainmenuNavigationExplanation;

  @NonNull
  public final ImageView fragmentMainmenuNext;

  @NonNull
  public final CheckBox fragmentMainmenuPlayStyleCheckboxEnableSound;

  @NonNull
  public final CheckBox fragmentMainmenuPlayStyleCheckboxEnableVibration;

  @NonNull
  public final CheckBox fragmentMainmenuPlayStyleCheckboxHideAxis;

  @NonNull
  public final BubbleSeekBar fragmentMainmenuPlayStyleSeekbarDifficulty;

  @NonNull
  public final LiquidRadioButton fragmentMainmenuRadioTouchControl;

  @NonNull
  public final LiquidRadioButton fragmentMainmenuRadioXAxis;

  @NonNull
  public final LiquidRadioButton fragmentMainmenuRadioZAxis;

  @NonNull
  public final MaterialButton fragmentMainmenuReplayTutorial;

  @NonNull
  public final SimpleTextCursorWheelLayout fragmentMainmenuSafedial;

  @NonNull
  public final SpringDotsIndicator fragmentMainmenuSelectDotsIndicator;

  @NonNull
  public final LinearLayout fragmentMainmenuSelectDotsIndicatorLayout;

  @NonNull
  public final NestedScrollView fragmentMainmenuSettingsScrollview;

  @NonNull
  public final MaterialButton fragmentMainmenuStartText;

  @NonNull
  public final SCViewPager viewpagerMainmenuActivity;

  /**
   * Takes the root and each view in the same order as the fields are declared; only bind calls it,
   * and it does no checking of its own, relying on bind to have rejected any null first.
   */
  private FragmentMainmenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton PGSignInButton, @NonNull ImageView cursorWheelCenter,
      @NonNull TextView fragmentMainmenuAboutTextdesc, @NonNull ImageView fragmentMainmenuBack,
      @NonNull MaterialButton fragmentMainmenuContributorsButton,
      @NonNull NestedScrollView fragmentMainmenuHelpTextdesc,
      @NonNull LinearLayout fragmentMainmenuIcLogo,
      @NonNull MaterialButton fragmentMainmenuLibrariesButton,
      @NonNull TextView fragmentMainmenuNavigationExplanation,
      @NonNull ImageView fragmentMainmenuNext,
      @NonNull CheckBox fragmentMainmenuPlayStyleCheckboxEnableSound,
      @NonNull CheckBox fragmentMainmenuPlayStyleCheckboxEnableVibration,
      @NonNull CheckBox fragmentMainmenuPlayStyleCheckboxHideAxis,
      @NonNull BubbleSeekBar fragmentMainmenuPlayStyleSeekbarDifficulty,
      @NonNull LiquidRadioButton fragmentMainmenuRadioTouchControl,
      @NonNull LiquidRadioButton fragmentMainmenuRadioXAxis,
      @NonNull LiquidRadioButton fragmentMainmenuRadioZAxis,
      @NonNull MaterialButton fragmentMainmenuReplayTutorial,
      @NonNull SimpleTextCursorWheelLayout fragmentMainmenuSafedial,
      @NonNull SpringDotsIndicator fragmentMainmenuSelectDotsIndicator,
      @NonNull LinearLayout fragmentMainmenuSelectDotsIndicatorLayout,
      @NonNull NestedScrollView fragmentMainmenuSettingsScrollview,
      @NonNull MaterialButton fragmentMainmenuStartText,
      @NonNull SCViewPager viewpagerMainmenuActivity) {
    // Plain reference assignments with no wrapping, so each field points at the very view object
    // inside the inflated hierarchy.
    this.rootView = rootView;
    this.PGSignInButton = PGSignInButton;
    this.cursorWheelCenter = cursorWheelCenter;
    this.fragmentMainmenuAboutTextdesc = fragmentMainmenuAboutTextdesc;
    this.fragmentMainmenuBack = fragmentMainmenuBack;
    this.fragmentMainmenuContributorsButton = fragmentMainmenuContributorsButton;
    this.fragmentMainmenuHelpTextdesc = fragmentMainmenuHelpTextdesc;
    this.fragmentMainmenuIcLogo = fragmentMainmenuIcLogo;
    this.fragmentMainmenuLibrariesButton = fragmentMainmenuLibrariesButton;
    this.fragmentMainmenuNavigationExplanation = fragmentMainmenuNavigationExplanation;
    this.fragmentMainmenuNext = fragmentMainmenuNext;
    this.fragmentMainmenuPlayStyleCheckboxEnableSound = fragmentMainmenuPlayStyleCheckboxEnableSound;
    this.fragmentMainmenuPlayStyleCheckboxEnableVibration = fragmentMainmenuPlayStyleCheckboxEnableVibration;
    this.fragmentMainmenuPlayStyleCheckboxHideAxis = fragmentMainmenuPlayStyleCheckboxHideAxis;
    this.fragmentMainmenuPlayStyleSeekbarDifficulty = fragmentMainmenuPlayStyleSeekbarDifficulty;
    this.fragmentMainmenuRadioTouchControl = fragmentMainmenuRadioTouchControl;
    this.fragmentMainmenuRadioXAxis = fragmentMainmenuRadioXAxis;
    this.fragmentMainmenuRadioZAxis = fragmentMainmenuRadioZAxis;
    this.fragmentMainmenuReplayTutorial = fragmentMainmenuReplayTutorial;
    this.fragmentMainmenuSafedial = fragmentMainmenuSafedial;
    this.fragmentMainmenuSelectDotsIndicator = fragmentMainmenuSelectDotsIndicator;
    this.fragmentMainmenuSelectDotsIndicatorLayout = fragmentMainmenuSelectDotsIndicatorLayout;
    this.fragmentMainmenuSettingsScrollview = fragmentMainmenuSettingsScrollview;
    this.fragmentMainmenuStartText = fragmentMainmenuStartText;
    this.viewpagerMainmenuActivity = viewpagerMainmenuActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, which after inflate is the top
    // element of the layout rather than any parent it was attached to.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent and the
   * caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static FragmentMainmenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch in the other overload is never
    // taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which is what bind needs; a given parent still supplies layout parameters
    // for that root.
    View root = inflater.inflate(R.layout.fragment_mainmenu, parent, false);
    // Attaching is done by hand after inflation; passing true requires a non-null parent, since
    // parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required id throws here even when the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Can also be used on a view inflated elsewhere, as long as it is this layout's RelativeLayout
   * root; the lookups search only the views beneath that root, not the root itself.
   */
  @NonNull
  public static FragmentMainmenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labeled block: any break missingId jumps past the return to the code after the block, so
    // every failed lookup reaches one shared error path. The label and the String declared after
    // the block share a name without clashing because Java keeps labels in a separate namespace.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if
      // cursor_wheel_center were absent, id would still hold R.id.cursor_wheel_center when the
      // break fires, so that name is reported even if later ids are missing too.
      id = R.id.PG_sign_in_button;
      // findChildViewById is generic, so the view found is cast to the declared type on
      // assignment; a view with this id but of another class gives a ClassCastException instead of
      // the missing-view error.
      ExtendedFloatingActionButton PGSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (PGSignInButton == null) {
        break missingId;
      }

      id = R.id.cursor_wheel_center;
      ImageView cursorWheelCenter = ViewBindings.findChildViewById(rootView, id);
      if (cursorWheelCenter == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_about_textdesc;
      TextView fragmentMainmenuAboutTextdesc = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuAboutTextdesc == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_back;
      ImageView fragmentMainmenuBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuBack == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_contributors_button;
      MaterialButton fragmentMainmenuContributorsButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuContributorsButton == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_help_textdesc;
      NestedScrollView fragmentMainmenuHelpTextdesc = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuHelpTextdesc == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_ic_logo;
      LinearLayout fragmentMainmenuIcLogo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuIcLogo == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_libraries_button;
      MaterialButton fragmentMainmenuLibrariesButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuLibrariesButton == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_navigation_explanation;
      TextView fragmentMainmenuNavigationExplanation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuNavigationExplanation == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_next;
      ImageView fragmentMainmenuNext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuNext == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_PlayStyle_Checkbox_EnableSound;
      CheckBox fragmentMainmenuPlayStyleCheckboxEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuPlayStyleCheckboxEnableSound == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_PlayStyle_Checkbox_EnableVibration;
      CheckBox fragmentMainmenuPlayStyleCheckboxEnableVibration = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuPlayStyleCheckboxEnableVibration == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_PlayStyle_Checkbox_HideAxis;
      CheckBox fragmentMainmenuPlayStyleCheckboxHideAxis = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuPlayStyleCheckboxHideAxis == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_PlayStyle_Seekbar_Difficulty;
      BubbleSeekBar fragmentMainmenuPlayStyleSeekbarDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuPlayStyleSeekbarDifficulty == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_radio_Touch_Control;
      LiquidRadioButton fragmentMainmenuRadioTouchControl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuRadioTouchControl == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_radio_XAxis;
      LiquidRadioButton fragmentMainmenuRadioXAxis = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuRadioXAxis == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_radio_ZAxis;
      LiquidRadioButton fragmentMainmenuRadioZAxis = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuRadioZAxis == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_replay_tutorial;
      MaterialButton fragmentMainmenuReplayTutorial = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuReplayTutorial == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_safedial;
      SimpleTextCursorWheelLayout fragmentMainmenuSafedial = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuSafedial == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_select_dots_indicator;
      SpringDotsIndicator fragmentMainmenuSelectDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuSelectDotsIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_select_dots_indicator_layout;
      LinearLayout fragmentMainmenuSelectDotsIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuSelectDotsIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_settings_scrollview;
      NestedScrollView fragmentMainmenuSettingsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuSettingsScrollview == null) {
        break missingId;
      }

      id = R.id.fragment_mainmenu_start_text;
      MaterialButton fragmentMainmenuStartText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainmenuStartText == null) {
        break missingId;
      }

      // Last lookup; getting past this check means every earlier lookup also returned a view.
      id = R.id.viewpager_mainmenu_activity;
      SCViewPager viewpagerMainmenuActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerMainmenuActivity == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // still has its ids checked first and then fails with a ClassCastException.
      return new FragmentMainmenuBinding((RelativeLayout) rootView, PGSignInButton,
          cursorWheelCenter, fragmentMainmenuAboutTextdesc, fragmentMainmenuBack,
          fragmentMainmenuContributorsButton, fragmentMainmenuHelpTextdesc,
          fragmentMainmenuIcLogo, fragmentMainmenuLibrariesButton,
          fragmentMainmenuNavigationExplanation, fragmentMainmenuNext,
          fragmentMainmenuPlayStyleCheckboxEnableSound,
          fragmentMainmenuPlayStyleCheckboxEnableVibration,
          fragmentMainmenuPlayStyleCheckboxHideAxis,
          fragmentMainmenuPlayStyleSeekbarDifficulty, fragmentMainmenuRadioTouchControl,
          fragmentMainmenuRadioXAxis, fragmentMainmenuRadioZAxis,
          fragmentMainmenuReplayTutorial, fragmentMainmenuSafedial,
          fragmentMainmenuSelectDotsIndicator, fragmentMainmenuSelectDotsIndicatorLayout,
          fragmentMainmenuSettingsScrollview, fragmentMainmenuStartText,
          viewpagerMainmenuActivity);
    }
    // Reached only through a break; id still holds the value set just before the failed lookup,
    // and getResourceName turns it into the package-qualified name in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; this layout can
    // never be bound while one of the ids above is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
