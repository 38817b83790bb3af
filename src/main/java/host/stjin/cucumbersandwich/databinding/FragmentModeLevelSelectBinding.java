/*
 * Wraps one inflated fragment_mode_level_select view tree and exposes 36 of its descendant views
 * as final fields, so callers can reach them without their own findViewById calls. The two inflate
 * methods turn the layout resource into a view, optionally add it to a parent, and pass it to
 * bind. bind looks up every required id in a fixed order and then passes the results to the
 * private constructor. No instance can exist with a missing view, because the first id that bind
 * fails to find is turned into its resource name and reported through a NullPointerException.
 * Instances hold no state beyond the view references stored at construction.
 */
package host.stjin.cucumbersandwich.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import host.stjin.cucumbersandwich.R;
import host.stjin.cucumbersandwich.scviewpager.SCViewPager;
import host.stjin.cucumbersandwich.utils.Chronometer;
import host.stjin.cucumbersandwich.widget.SimpleTextCursorWheelLayout;

import rm.com.clocks.ClockImageView;

/**
 * Holds references to the root RelativeLayout and to each required descendant. Instances come only
 * from bind, because the constructor is private, so every field has been found before
 * construction.
 */
public final class FragmentModeLevelSelectBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout. bind sets it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpringDotsIndicator activityModeLevelSelectDotsIndicator;

  @NonNull
  public final LinearLayout activityModeLevelSelectDotsIndicatorLayout;

  @NonNull
  public final ImageView activityModeLevelSelectMenuButton;

  /**
   * The four SimpleTextCursorWheelLayout fields share one type and differ only by id. If two of
   * these ids were swapped in the layout, nothing here would fail: bind would still succeed, with
   * the views stored in the wrong fields.
   */
  @NonNull
  public final SimpleTextCursorWheelLayout activityModeLevelSelectSafedial;

  @NonNull
  public final SimpleTextCursorWheelLayout activityModeLevelSelectSafedialChallenge;

  @NonNull
  public final SimpleTextCursorWheelLayout activityModeLevelSelectSafedialEndless;

  @NonNull
  public final SimpleTextCursorWheelLayout activityModeLevelSelectSafedialEndless2;

  @NonNull
  public final MaterialCardView activityModeLevelSelectStartChallengeAlternate;

  @NonNull
  public final MaterialCardView activityModeLevelSelectStartChallengeEarthquake;

  /**
   * Typed LinearLayout even though its id ends in TableRow. The field type is what bind casts the
   * found view to, so the layout must give this id a LinearLayout or a subclass such as TableRow.
   */
  @NonNull
  public final LinearLayout activityModeLevelSelectStartChallengeTableRow;

  @NonNull
  public final MaterialButton activityModeLevelSelectStartEndless;

  /**
   * The sixteen level TextViews are declared in string order of their names: 1, then 10 to 16,
   * then 2 to 9. The constructor and bind follow the same order, so match these fields by their
   * numeric suffix, not by their position.
   */
  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel1;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel10;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel11;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel12;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel13;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel14;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel15;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel16;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel2;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel3;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel4;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel5;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel6;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel7;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel8;

  @NonNull
  public final TextView activityModeLevelSelectStartRegularLevel9;

  /**
   * Typed TableLayout, unlike the challenge row above, so this id must resolve to a TableLayout in
   * the layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TableLayout activityModeLevelSelectStartRegularTableRow;

  @NonNull
  public final MaterialButton activityModeLevelSelectStartTimetrial;

  @NonNull
  public final MaterialButton activityModeLevelSelectStartTimetrial6;

  /**
   * Chronometer here is the app's own utils.Chronometer imported above, not
   * android.widget.Chronometer. The layout must declare that class, or a subclass of it, for the
   * cast in bind to succeed.
   */
  @NonNull
  public final Chronometer activityModeLevelSelectStartTimetrialChronometer;

  @NonNull
  public final ClockImageView activityModeLevelSelectStartTimetrialClockview;

  @NonNull
  public final LinearLayout activityModeLevelSelectStartTimetrialLinearlayout;

  @NonNull
  public final ImageView fragmentModeLevelSelectBack;

  @NonNull
  public final ImageView fragmentModeLevelSelectNext;

  /**
   * The view pager's id is the last one bind checks, so it is reported missing only when every
   * other view was found.
   */
  @NonNull
  public final SCViewPager viewpagerModeLevelSelect;

  /**
   * Private so that bind is the only way to build an instance. Arguments arrive in the same order
   * as the field declarations, and bind must pass them in that order, because many share a type
   * and a swapped pair would still compile.
   */
  private FragmentModeLevelSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull SpringDotsIndicator activityModeLevelSelectDotsIndicator,
      @NonNull LinearLayout activityModeLevelSelectDotsIndicatorLayout,
      @NonNull ImageView activityModeLevelSelectMenuButton,
      @NonNull SimpleTextCursorWheelLayout activityModeLevelSelectSafedial,
      @NonNull SimpleTextCursorWheelLayout activityModeLevelSelectSafedialChallenge,
      @NonNull SimpleTextCursorWheelLayout activityModeLevelSelectSafedialEndless,
      @NonNull SimpleTextCursorWheelLayout activityModeLevelSelectSafedialEndless2,
      @NonNull MaterialCardView activityModeLevelSelectStartChallengeAlternate,
      @NonNull MaterialCardView activityModeLevelSelectStartChallengeEarthquake,
      @NonNull LinearLayout activityModeLevelSelectStartChallengeTableRow,
      @NonNull MaterialButton activityModeLevelSelectStartEndless,
      @NonNull TextView activityModeLevelSelectStartRegularLevel1,
      @NonNull TextView activityModeLevelSelectStartRegularLevel10,
      @NonNull TextView activityModeLevelSelectStartRegularLevel11,
      @NonNull TextView activityModeLevelSelectStartRegularLevel12,
      @NonNull TextView activityModeLevelSelectStartRegularLevel13,
      @NonNull TextView activityModeLevelSelectStartRegularLevel14,
      @NonNull TextView activityModeLevelSelectStartRegularLevel15,
      @NonNull TextView activityModeLevelSelectStartRegularLevel16,
      @NonNull TextView activityModeLevelSelectStartRegularLevel2,
      @NonNull TextView activityModeLevelSelectStartRegularLevel3,
      @NonNull TextView activityModeLevelSelectStartRegularLevel4,
      @NonNull TextView activityModeLevelSelectStartRegularLevel5,
      @NonNull TextView activityModeLevelSelectStartRegularLevel6,
      @NonNull TextView activityModeLevelSelectStartRegularLevel7,
      @NonNull TextView activityModeLevelSelectStartRegularLevel8,
      @NonNull TextView activityModeLevelSelectStartRegularLevel9,
      @NonNull TableLayout activityModeLevelSelectStartRegularTableRow,
      @NonNull MaterialButton activityModeLevelSelectStartTimetrial,
      @NonNull MaterialButton activityModeLevelSelectStartTimetrial6,
      @NonNull Chronometer activityModeLevelSelectStartTimetrialChronometer,
      @NonNull ClockImageView activityModeLevelSelectStartTimetrialClockview,
      @NonNull LinearLayout activityModeLevelSelectStartTimetrialLinearlayout,
      @NonNull ImageView fragmentModeLevelSelectBack,
      @NonNull ImageView fragmentModeLevelSelectNext,
      @NonNull SCViewPager viewpagerModeLevelSelect) {
    this.rootView = rootView;
    this.activityModeLevelSelectDotsIndicator = activityModeLevelSelectDotsIndicator;
    this.activityModeLevelSelectDotsIndicatorLayout = activityModeLevelSelectDotsIndicatorLayout;
    this.activityModeLevelSelectMenuButton = activityModeLevelSelectMenuButton;
    this.activityModeLevelSelectSafedial = activityModeLevelSelectSafedial;
    this.activityModeLevelSelectSafedialChallenge = activityModeLevelSelectSafedialChallenge;
    this.activityModeLevelSelectSafedialEndless = activityModeLevelSelectSafedialEndless;
    this.activityModeLevelSelectSafedialEndless2 = activityModeLevelSelectSafedialEndless2;
    this.activityModeLevelSelectStartChallengeAlternate = activityModeLevelSelectStartChallengeAlternate;
    this.activityModeLevelSelectStartChallengeEarthquake = activityModeLevelSelectStartChallengeEarthquake;
    this.activityModeLevelSelectStartChallengeTableRow = activityModeLevelSelectStartChallengeTableRow;
    this.activityModeLevelSelectStartEndless = activityModeLevelSelectStartEndless;
    this.activityModeLevelSelectStartRegularLevel1 = activityModeLevelSelectStartRegularLevel1;
    this.activityModeLevelSelectStartRegularLevel10 = activityModeLevelSelectStartRegularLevel10;
    this.activityModeLevelSelectStartRegularLevel11 = activityModeLevelSelectStartRegularLevel11;
    this.activityModeLevelSelectStartRegularLevel12 = activityModeLevelSelectStartRegularLevel12;
    this.activityModeLevelSelectStartRegularLevel13 = activityModeLevelSelectStartRegularLevel13;
    this.activityModeLevelSelectStartRegularLevel14 = activityModeLevelSelectStartRegularLevel14;
    this.activityModeLevelSelectStartRegularLevel15 = activityModeLevelSelectStartRegularLevel15;
    this.activityModeLevelSelectStartRegularLevel16 = activityModeLevelSelectStartRegularLevel16;
    this.activityModeLevelSelectStartRegularLevel2 = activityModeLevelSelectStartRegularLevel2;
    this.activityModeLevelSelectStartRegularLevel3 = activityModeLevelSelectStartRegularLevel3;
    this.activityModeLevelSelectStartRegularLevel4 = activityModeLevelSelectStartRegularLevel4;
    this.activityModeLevelSelectStartRegularLevel5 = activityModeLevelSelectStartRegularLevel5;
    this.activityModeLevelSelectStartRegularLevel6 = activityModeLevelSelectStartRegularLevel6;
    this.activityModeLevelSelectStartRegularLevel7 = activityModeLevelSelectStartRegularLevel7;
    this.activityModeLevelSelectStartRegularLevel8 = activityModeLevelSelectStartRegularLevel8;
    this.activityModeLevelSelectStartRegularLevel9 = activityModeLevelSelectStartRegularLevel9;
    this.activityModeLevelSelectStartRegularTableRow = activityModeLevelSelectStartRegularTableRow;
    this.activityModeLevelSelectStartTimetrial = activityModeLevelSelectStartTimetrial;
    this.activityModeLevelSelectStartTimetrial6 = activityModeLevelSelectStartTimetrial6;
    this.activityModeLevelSelectStartTimetrialChronometer = activityModeLevelSelectStartTimetrialChronometer;
    this.activityModeLevelSelectStartTimetrialClockview = activityModeLevelSelectStartTimetrialClockview;
    this.activityModeLevelSelectStartTimetrialLinearlayout = activityModeLevelSelectStartTimetrialLinearlayout;
    this.fragmentModeLevelSelectBack = fragmentModeLevelSelectBack;
    this.fragmentModeLevelSelectNext = fragmentModeLevelSelectNext;
    this.viewpagerModeLevelSelect = viewpagerModeLevelSelect;
  }

  /**
   * The root view of this generated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /*
   * Inflate and bind to a new instance of the layout for this fragment.
   */
  @NonNull
  public static FragmentModeLevelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes are not turned into
    // layout params for any container. The view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view tree and binds it. When attachToParent is true, parent must be non-null,
   * because it is dereferenced for addView.
   */
  @NonNull
  public static FragmentModeLevelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, passing parent only so the root's layout params are
    // generated for that parent. With attachToRoot true, inflate would return parent instead of
    // the new root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_mode_level_select, parent, false);
    if (attachToParent) {
      // Appends the new root as the last child of parent, using the layout params set on it during
      // inflation.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id fails with the same exception
    // whether or not the view was attached. When attachToParent was true, the view stays in parent
    // even if bind throws.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from fragment_mode_level_select, such as one a fragment
   * created itself. rootView must be a RelativeLayout and must contain every required id below it,
   * or this method throws.
   */
  @NonNull
  public static FragmentModeLevelSelectBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so that,
    // after a break, the code after the block can still read which id was missing.
    int id;
// Labeled block used as a forward jump. Any failed lookup breaks out and skips the return, so
// control falls through to the exception. If every lookup succeeds, the return leaves the method
// from inside the block.
missingId:
    {
      // Lookups run in a fixed order and stop at the first null, so each call reports only one
      // missing id. For example, if both this indicator and the view pager are absent, the message
      // names this indicator's id.
      id = R.id.activity_mode_level_select_dots_indicator;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // Its generic return type means the result is cast to the declared type on assignment, so an
      // id found on a view of another type throws ClassCastException instead of breaking out.
      SpringDotsIndicator activityModeLevelSelectDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectDotsIndicator == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_dots_indicator_layout;
      LinearLayout activityModeLevelSelectDotsIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectDotsIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_menu_button;
      ImageView activityModeLevelSelectMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectMenuButton == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_safedial;
      SimpleTextCursorWheelLayout activityModeLevelSelectSafedial = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectSafedial == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_safedial_challenge;
      SimpleTextCursorWheelLayout activityModeLevelSelectSafedialChallenge = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectSafedialChallenge == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_safedial_endless;
      SimpleTextCursorWheelLayout activityModeLevelSelectSafedialEndless = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectSafedialEndless == null) {
        break missingId;
      }

      // The id ends in endless_2, while the field name drops that underscore and ends in Endless2,
      // so searching the layout for the field's spelling will not find this id.
      id = R.id.activity_mode_level_select_safedial_endless_2;
      SimpleTextCursorWheelLayout activityModeLevelSelectSafedialEndless2 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectSafedialEndless2 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_challenge_alternate;
      MaterialCardView activityModeLevelSelectStartChallengeAlternate = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartChallengeAlternate == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_challenge_earthquake;
      MaterialCardView activityModeLevelSelectStartChallengeEarthquake = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartChallengeEarthquake == null) {
        break missingId;
      }

      // The id ends in a capitalised TableRow, and the name must match the layout's id exactly,
      // including case, for R.id to hold this constant.
      id = R.id.activity_mode_level_select_start_challenge_TableRow;
      LinearLayout activityModeLevelSelectStartChallengeTableRow = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartChallengeTableRow == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_endless;
      MaterialButton activityModeLevelSelectStartEndless = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartEndless == null) {
        break missingId;
      }

      // Level lookups go 1, then 10 to 16, then 2 to 9. A layout missing both level2 and level10
      // is reported as missing level10, because that one is checked first.
      id = R.id.activity_mode_level_select_start_regular_level1;
      TextView activityModeLevelSelectStartRegularLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel1 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level10;
      TextView activityModeLevelSelectStartRegularLevel10 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel10 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level11;
      TextView activityModeLevelSelectStartRegularLevel11 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel11 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level12;
      TextView activityModeLevelSelectStartRegularLevel12 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel12 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level13;
      TextView activityModeLevelSelectStartRegularLevel13 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel13 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level14;
      TextView activityModeLevelSelectStartRegularLevel14 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel14 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level15;
      TextView activityModeLevelSelectStartRegularLevel15 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel15 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level16;
      TextView activityModeLevelSelectStartRegularLevel16 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel16 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level2;
      TextView activityModeLevelSelectStartRegularLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel2 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level3;
      TextView activityModeLevelSelectStartRegularLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel3 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level4;
      TextView activityModeLevelSelectStartRegularLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel4 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level5;
      TextView activityModeLevelSelectStartRegularLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel5 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level6;
      TextView activityModeLevelSelectStartRegularLevel6 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel6 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level7;
      TextView activityModeLevelSelectStartRegularLevel7 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel7 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level8;
      TextView activityModeLevelSelectStartRegularLevel8 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel8 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_level9;
      TextView activityModeLevelSelectStartRegularLevel9 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularLevel9 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_regular_TableRow;
      TableLayout activityModeLevelSelectStartRegularTableRow = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartRegularTableRow == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_timetrial;
      MaterialButton activityModeLevelSelectStartTimetrial = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartTimetrial == null) {
        break missingId;
      }

      // This id ends in _6 and is separate from the plain timetrial id above, so both buttons must
      // be present.
      id = R.id.activity_mode_level_select_start_timetrial_6;
      MaterialButton activityModeLevelSelectStartTimetrial6 = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartTimetrial6 == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_timetrial_chronometer;
      Chronometer activityModeLevelSelectStartTimetrialChronometer = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartTimetrialChronometer == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_timetrial_clockview;
      ClockImageView activityModeLevelSelectStartTimetrialClockview = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartTimetrialClockview == null) {
        break missingId;
      }

      id = R.id.activity_mode_level_select_start_timetrial_linearlayout;
      LinearLayout activityModeLevelSelectStartTimetrialLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (activityModeLevelSelectStartTimetrialLinearlayout == null) {
        break missingId;
      }

      id = R.id.fragment_mode_level_select_back;
      ImageView fragmentModeLevelSelectBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentModeLevelSelectBack == null) {
        break missingId;
      }

      id = R.id.fragment_mode_level_select_next;
      ImageView fragmentModeLevelSelectNext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentModeLevelSelectNext == null) {
        break missingId;
      }

      id = R.id.viewpager_mode_level_select;
      SCViewPager viewpagerModeLevelSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerModeLevelSelect == null) {
        break missingId;
      }

      // Reached only after all 36 lookups returned non-null. The cast needs rootView to be a
      // RelativeLayout; otherwise ClassCastException is thrown here even though every child view
      // was found.
      return new FragmentModeLevelSelectBinding((RelativeLayout) rootView,
          activityModeLevelSelectDotsIndicator, activityModeLevelSelectDotsIndicatorLayout,
          activityModeLevelSelectMenuButton, activityModeLevelSelectSafedial,
          activityModeLevelSelectSafedialChallenge, activityModeLevelSelectSafedialEndless,
          activityModeLevelSelectSafedialEndless2, activityModeLevelSelectStartChallengeAlternate,
          activityModeLevelSelectStartChallengeEarthquake, activityModeLevelSelectStartChallengeTableRow,
          activityModeLevelSelectStartEndless, activityModeLevelSelectStartRegularLevel1,
          activityModeLevelSelectStartRegularLevel10, activityModeLevelSelectStartRegularLevel11,
          activityModeLevelSelectStartRegularLevel12, activityModeLevelSelectStartRegularLevel13,
          activityModeLevelSelectStartRegularLevel14, activityModeLevelSelectStartRegularLevel15,
          activityModeLevelSelectStartRegularLevel16, activityModeLevelSelectStartRegularLevel2,
          activityModeLevelSelectStartRegularLevel3, activityModeLevelSelectStartRegularLevel4,
          activityModeLevelSelectStartRegularLevel5, activityModeLevelSelectStartRegularLevel6,
          activityModeLevelSelectStartRegularLevel7, activityModeLevelSelectStartRegularLevel8,
          activityModeLevelSelectStartRegularLevel9, activityModeLevelSelectStartRegularTableRow,
          activityModeLevelSelectStartTimetrial, activityModeLevelSelectStartTimetrial6,
          activityModeLevelSelectStartTimetrialChronometer, activityModeLevelSelectStartTimetrialClockview,
          activityModeLevelSelectStartTimetrialLinearlayout, fragmentModeLevelSelectBack,
          fragmentModeLevelSelectNext, viewpagerModeLevelSelect);
    }
    // Reached only through a break, so id names the first lookup that returned null.
    // getResourceName turns it into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never see a binding with an absent view. The
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
