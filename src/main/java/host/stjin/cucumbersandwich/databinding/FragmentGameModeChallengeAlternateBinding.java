/*
 * Binds the fragment_game_mode_challenge_alternate layout, a RelativeLayout holding a centre
 * image, a SimpleTextCursorWheelLayout dial, three progress-dot images and two included layouts.
 * inflate creates the layout and hands its root to bind, which resolves the seven children by id
 * in declaration order. The two included views are passed to AxisDebugBarBinding.bind and
 * FragmentGameMenuBinding.bind, so their own buttons are checked too. Any missing view, at either
 * level, ends binding with a NullPointerException naming its id.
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

public final class FragmentGameModeChallengeAlternateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cursorWheelCenter;

  /**
   * A nested binding rather than a View: its buttons are reached through this field, and its root
   * view is this binding's getRoot().
   */
  @NonNull
  public final AxisDebugBarBinding fragmentGameModeChallengeAlternateDebugLint;

  @NonNull
  public final FragmentGameMenuBinding fragmentGameModeChallengeAlternateGameMenu;

  /**
   * The dial's class is the app's own widget, so the view carrying this id in the layout must be
   * that type or a subclass.
   */
  @NonNull
  public final SimpleTextCursorWheelLayout fragmentGameModeChallengeAlternateSafedial;

  @NonNull
  public final ImageView fragmentGameModeChallengeAlternateSafedialProgressDot1;

  @NonNull
  public final ImageView fragmentGameModeChallengeAlternateSafedialProgressDot2;

  @NonNull
  public final ImageView fragmentGameModeChallengeAlternateSafedialProgressDot3;

  private FragmentGameModeChallengeAlternateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cursorWheelCenter,
      @NonNull AxisDebugBarBinding fragmentGameModeChallengeAlternateDebugLint,
      @NonNull FragmentGameMenuBinding fragmentGameModeChallengeAlternateGameMenu,
      @NonNull SimpleTextCursorWheelLayout fragmentGameModeChallengeAlternateSafedial,
      @NonNull ImageView fragmentGameModeChallengeAlternateSafedialProgressDot1,
      @NonNull ImageView fragmentGameModeChallengeAlternateSafedialProgressDot2,
      @NonNull ImageView fragmentGameModeChallengeAlternateSafedialProgressDot3) {
    this.rootView = rootView;
    this.cursorWheelCenter = cursorWheelCenter;
    this.fragmentGameModeChallengeAlternateDebugLint = fragmentGameModeChallengeAlternateDebugLint;
    this.fragmentGameModeChallengeAlternateGameMenu = fragmentGameModeChallengeAlternateGameMenu;
    this.fragmentGameModeChallengeAlternateSafedial = fragmentGameModeChallengeAlternateSafedial;
    this.fragmentGameModeChallengeAlternateSafedialProgressDot1 = fragmentGameModeChallengeAlternateSafedialProgressDot1;
    this.fragmentGameModeChallengeAlternateSafedialProgressDot2 = fragmentGameModeChallengeAlternateSafedialProgressDot2;
    this.fragmentGameModeChallengeAlternateSafedialProgressDot3 = fragmentGameModeChallengeAlternateSafedialProgressDot3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameModeChallengeAlternateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameModeChallengeAlternateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the new RelativeLayout root so bind can cast it;
    // the optional parent supplies only layout parameters until addView runs below.
    View root = inflater.inflate(R.layout.fragment_game_mode_challenge_alternate, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameModeChallengeAlternateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order: centre image, debug bar, game menu, dial, then dots 1 to 3. id is
    // updated before each, so the first absent view is the one reported.
    missingId: {
      id = R.id.cursor_wheel_center;
      ImageView cursorWheelCenter = ViewBindings.findChildViewById(rootView, id);
      if (cursorWheelCenter == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_challenge_alternate_debug_lint;
      // Looked up as a plain View because the included layout is wrapped in its own binding on the
      // next step.
      View fragmentGameModeChallengeAlternateDebugLint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeAlternateDebugLint == null) {
        break missingId;
      }
      // If the debug bar is present but one of its three buttons is not, this call throws with
      // that button's id, before the game menu is even looked up.
      AxisDebugBarBinding binding_fragmentGameModeChallengeAlternateDebugLint = AxisDebugBarBinding.bind(fragmentGameModeChallengeAlternateDebugLint);

      id = R.id.fragment_game_mode_challenge_alternate_game_menu;
      View fragmentGameModeChallengeAlternateGameMenu = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeAlternateGameMenu == null) {
        break missingId;
      }
      // The menu works the same way: a missing inner button throws from
      // FragmentGameMenuBinding.bind with the inner id, not this layout's.
      FragmentGameMenuBinding binding_fragmentGameModeChallengeAlternateGameMenu = FragmentGameMenuBinding.bind(fragmentGameModeChallengeAlternateGameMenu);

      id = R.id.fragment_game_mode_challenge_alternate_safedial;
      SimpleTextCursorWheelLayout fragmentGameModeChallengeAlternateSafedial = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeAlternateSafedial == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_challenge_alternate_safedial_progress_dot_1;
      ImageView fragmentGameModeChallengeAlternateSafedialProgressDot1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeAlternateSafedialProgressDot1 == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_challenge_alternate_safedial_progress_dot_2;
      ImageView fragmentGameModeChallengeAlternateSafedialProgressDot2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeAlternateSafedialProgressDot2 == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_challenge_alternate_safedial_progress_dot_3;
      ImageView fragmentGameModeChallengeAlternateSafedialProgressDot3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeChallengeAlternateSafedialProgressDot3 == null) {
        break missingId;
      }

      // All seven lookups succeeded; the unchecked cast requires the layout's top-level view to be
      // a RelativeLayout.
      return new FragmentGameModeChallengeAlternateBinding((RelativeLayout) rootView,
          cursorWheelCenter, binding_fragmentGameModeChallengeAlternateDebugLint,
          binding_fragmentGameModeChallengeAlternateGameMenu,
          fragmentGameModeChallengeAlternateSafedial,
          fragmentGameModeChallengeAlternateSafedialProgressDot1,
          fragmentGameModeChallengeAlternateSafedialProgressDot2,
          fragmentGameModeChallengeAlternateSafedialProgressDot3);
    }
    // Only the outer lookups reach here; failures inside the two included bindings throw from
    // their own bind methods with their own messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
