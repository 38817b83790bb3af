/*
 * Gives typed access to the views of the earthquake challenge screen layout, so callers never look
 * up these ids themselves. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds every required child by id, wraps the two included sub-layouts in their own binding
 * types, and passes everything to the private constructor. All fields are final and set once. A
 * lookup failure stops construction with an exception that names the first id not found.
 */
package host.stjin.cucumbersandwich.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import host.stjin.cucumbersandwich.R;
import host.stjin.cucumbersandwich.widget.SimpleTextCursorWheelLayout;

public final class FragmentGameModeChallengeEarthquakeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cursorWheelCenter;

  /**
   * Stores the binding of the included debug bar rather than its bare View, so callers reach that
   * layout's children through AxisDebugBarBinding.
   */
  @NonNull
  public final AxisDebugBarBinding fragmentGameModeChallengeEarthquakeDebugLint;

  @NonNull
  public final FragmentGameMenuBinding fragmentGameModeChallengeEarthquakeGameMenu;

  @NonNull
  public final SimpleTextCursorWheelLayout fragmentGameModeChallengeEarthquakeSafedial;

  /**
   * The three numbered progress dots are separate required fields, so bind fails on a layout that
   * has fewer than three of them.
   */
  @NonNull
  public final ImageView fragmentGameModeChallengeEarthquakeSafedialProgressDot1;

  @NonNull
  public final ImageView fragmentGameModeChallengeEarthquakeSafedialProgressDot2;

  @NonNull
  public final ImageView fragmentGameModeChallengeEarthquakeSafedialProgressDot3;

  private FragmentGameModeChallengeEarthquakeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cursorWheelCenter,
      @NonNull AxisDebugBarBinding fragmentGameModeChallengeEarthquakeDebugLint,
      @NonNull FragmentGameMenuBinding fragmentGameModeChallengeEarthquakeGameMenu,
      @NonNull SimpleTextCursorWheelLayout fragmentGameModeChallengeEarthquakeSafedial,
      @NonNull ImageView fragmentGameModeChallengeEarthquakeSafedialProgressDot1,
      @NonNull ImageView fragmentGameModeChallengeEarthquakeSafedialProgressDot2,
      @NonNull ImageView fragmentGameModeChallengeEarthquakeSafedialProgressDot3) {
    this.rootView = rootView;
    this.cursorWheelCenter = cursorWheelCenter;
    this.fragmentGameModeChallengeEarthquakeDebugLint = fragmentGameModeChallengeEarthquakeDebugLint;
    this.fragmentGameModeChallengeEarthquakeGameMenu = fragmentGameModeChallengeEarthquakeGameMenu;
    this.fragmentGameModeChallengeEarthquakeSafedial = fragmentGameModeChallengeEarthquakeSafedial;
    this.fragmentGameModeChallengeEarthquakeSafedialProgressDot1 = fragmentGameModeChallengeEarthquakeSafedialProgressDot1;
    this.fragmentGameModeChallengeEarthquakeSafedialProgressDot2 = fragmentGameModeChallengeEarthquakeSafedialProgressDot2;
    this.fragmentGameModeChallengeEarthquakeSafedialProgressDot3 = fragmentGameModeChallengeEarthquakeSafedialProgressDot3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container: the same as inflate(inflater, null, false), so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentGameModeChallengeEarthquakeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameModeChallengeEarthquakeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater build the root's layout params from
    // parent without attaching it. Attaching is done below, so bind receives the layout's own root
    // in both cases. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_game_mode_challenge_earthquake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameModeChallengeEarthquakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a break out of this labeled block leaves id
    // holding the first missing view. Lookups run in field order: if both cursor_wheel_center and
    // the safedial are absent, the error names cursor_wheel_center.
    missingId: {
      id = R.id.cursor_wheel_center;
      ImageView cursorWheelCenter = ViewBindings.findChildViewById(rootView, id);
      if (cursorWheelCenter == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_challenge_earthquake_debug_lint;
      View fragmentGameModeChallengeEarthquakeDebugLint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeEarthquakeDebugLint == null) {
        break missingId;
      }
      // The nested binding is created only after its container view has been found, and the nested
      // binding is what the field stores.
      AxisDebugBarBinding binding_fragmentGameModeChallengeEarthquakeDebugLint = AxisDebugBarBinding.bind(fragmentGameModeChallengeEarthquakeDebugLint);

      id = R.id.fragment_game_mode_challenge_earthquake_game_menu;
      View fragmentGameModeChallengeEarthquakeGameMenu = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeEarthquakeGameMenu == null) {
        break missingId;
      }
      FragmentGameMenuBinding binding_fragmentGameModeChallengeEarthquakeGameMenu = FragmentGameMenuBinding.bind(fragmentGameModeChallengeEarthquakeGameMenu);

      id = R.id.fragment_game_mode_challenge_earthquake_safedial;
      SimpleTextCursorWheelLayout fragmentGameModeChallengeEarthquakeSafedial = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeEarthquakeSafedial == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_challenge_earthquake_safedial_progress_dot_1;
      ImageView fragmentGameModeChallengeEarthquakeSafedialProgressDot1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeEarthquakeSafedialProgressDot1 == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_challenge_earthquake_safedial_progress_dot_2;
      ImageView fragmentGameModeChallengeEarthquakeSafedialProgressDot2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeEarthquakeSafedialProgressDot2 == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_challenge_earthquake_safedial_progress_dot_3;
      ImageView fragmentGameModeChallengeEarthquakeSafedialProgressDot3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeEarthquakeSafedialProgressDot3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type raises
      // ClassCastException here, not the missing-view error.
      return new FragmentGameModeChallengeEarthquakeBinding((RelativeLayout) rootView,
          cursorWheelCenter, binding_fragmentGameModeChallengeEarthquakeDebugLint,
          binding_fragmentGameModeChallengeEarthquakeGameMenu,
          fragmentGameModeChallengeEarthquakeSafedial,
          fragmentGameModeChallengeEarthquakeSafedialProgressDot1,
          fragmentGameModeChallengeEarthquakeSafedialProgressDot2,
          fragmentGameModeChallengeEarthquakeSafedialProgressDot3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
