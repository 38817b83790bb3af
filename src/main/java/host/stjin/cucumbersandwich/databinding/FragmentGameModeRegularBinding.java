/*
 * Binds the regular game mode layout to typed fields. It has the most required children of these
 * screen bindings: the dial, its centre image, two included sub-layouts, seven progress dot images
 * and a progress text. Callers inflate through either overload, or call bind on a view they
 * already have. Each path ends in one pass of id lookups that feeds the private constructor. Once
 * built, the binding exposes every field as non-null and final. A single missing id aborts the
 * whole bind with an exception, so no partly filled binding is ever returned.
 */
package host.stjin.cucumbersandwich.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import host.stjin.cucumbersandwich.R;
import host.stjin.cucumbersandwich.widget.SimpleTextCursorWheelLayout;

public final class FragmentGameModeRegularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cursorWheelCenter;

  @NonNull
  public final AxisDebugBarBinding fragmentGameModeRegularDebugLint;

  @NonNull
  public final FragmentGameMenuBinding fragmentGameModeRegularGameMenu;

  @NonNull
  public final SimpleTextCursorWheelLayout fragmentGameModeRegularSafedial;

  /**
   * A dot without a number, stored in addition to dots 1 to 6; bind requires it as well, so the
   * layout must define seven dot ids.
   */
  @NonNull
  public final ImageView fragmentGameModeRegularSafedialProgressDot;

  @NonNull
  public final ImageView fragmentGameModeRegularSafedialProgressDot1;

  @NonNull
  public final ImageView fragmentGameModeRegularSafedialProgressDot2;

  @NonNull
  public final ImageView fragmentGameModeRegularSafedialProgressDot3;

  @NonNull
  public final ImageView fragmentGameModeRegularSafedialProgressDot4;

  @NonNull
  public final ImageView fragmentGameModeRegularSafedialProgressDot5;

  @NonNull
  public final ImageView fragmentGameModeRegularSafedialProgressDot6;

  /**
   * A text view that is also required; unlike the endless layout, this one has both the dots and
   * the text.
   */
  @NonNull
  public final TextView fragmentGameModeRegularSafedialProgressText;

  private FragmentGameModeRegularBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cursorWheelCenter,
      @NonNull AxisDebugBarBinding fragmentGameModeRegularDebugLint,
      @NonNull FragmentGameMenuBinding fragmentGameModeRegularGameMenu,
      @NonNull SimpleTextCursorWheelLayout fragmentGameModeRegularSafedial,
      @NonNull ImageView fragmentGameModeRegularSafedialProgressDot,
      @NonNull ImageView fragmentGameModeRegularSafedialProgressDot1,
      @NonNull ImageView fragmentGameModeRegularSafedialProgressDot2,
      @NonNull ImageView fragmentGameModeRegularSafedialProgressDot3,
      @NonNull ImageView fragmentGameModeRegularSafedialProgressDot4,
      @NonNull ImageView fragmentGameModeRegularSafedialProgressDot5,
      @NonNull ImageView fragmentGameModeRegularSafedialProgressDot6,
      @NonNull TextView fragmentGameModeRegularSafedialProgressText) {
    this.rootView = rootView;
    this.cursorWheelCenter = cursorWheelCenter;
    this.fragmentGameModeRegularDebugLint = fragmentGameModeRegularDebugLint;
    this.fragmentGameModeRegularGameMenu = fragmentGameModeRegularGameMenu;
    this.fragmentGameModeRegularSafedial = fragmentGameModeRegularSafedial;
    this.fragmentGameModeRegularSafedialProgressDot = fragmentGameModeRegularSafedialProgressDot;
    this.fragmentGameModeRegularSafedialProgressDot1 = fragmentGameModeRegularSafedialProgressDot1;
    this.fragmentGameModeRegularSafedialProgressDot2 = fragmentGameModeRegularSafedialProgressDot2;
    this.fragmentGameModeRegularSafedialProgressDot3 = fragmentGameModeRegularSafedialProgressDot3;
    this.fragmentGameModeRegularSafedialProgressDot4 = fragmentGameModeRegularSafedialProgressDot4;
    this.fragmentGameModeRegularSafedialProgressDot5 = fragmentGameModeRegularSafedialProgressDot5;
    this.fragmentGameModeRegularSafedialProgressDot6 = fragmentGameModeRegularSafedialProgressDot6;
    this.fragmentGameModeRegularSafedialProgressText = fragmentGameModeRegularSafedialProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameModeRegularBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameModeRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and a fixed false gives the root the parent's layout params without
    // attaching it. Attaching happens after inflation, so bind sees the same root in both cases.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_mode_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameModeRegularBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores the id before the lookup, so breaking out of this labeled block leaves id
    // naming the missing view. With thirteen checks in order, a layout missing dot_4 and the
    // progress text reports dot_4, because it is checked first.
    missingId: {
      id = R.id.cursor_wheel_center;
      ImageView cursorWheelCenter = ViewBindings.findChildViewById(rootView, id);
      if (cursorWheelCenter == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_regular_debug_lint;
      View fragmentGameModeRegularDebugLint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeRegularDebugLint == null) {
        break missingId;
      }
      // The container is located first; the nested binding built from it is what the constructor
      // receives.
      AxisDebugBarBinding binding_fragmentGameModeRegularDebugLint = AxisDebugBarBinding.bind(fragmentGameModeRegularDebugLint);

      id = R.id.fragment_game_mode_regular_game_menu;
      View fragmentGameModeRegularGameMenu = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeRegularGameMenu == null) {
        break missingId;
      }
      // The game menu is handled like the debug bar: find its container, then wrap it in
      // FragmentGameMenuBinding.
      FragmentGameMenuBinding binding_fragmentGameModeRegularGameMenu = FragmentGameMenuBinding.bind(fragmentGameModeRegularGameMenu);

      id = R.id.fragment_game_mode_regular_safedial;
      SimpleTextCursorWheelLayout fragmentGameModeRegularSafedial = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeRegularSafedial == null) {
        break missingId;
      }

      // The unnumbered dot is checked before dots 1 to 6; a layout that lacks it fails here even
      // if the numbered dots exist.
      id = R.id.fragment_game_mode_regular_safedial_progress_dot;
      ImageView fragmentGameModeRegularSafedialProgressDot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeRegularSafedialProgressDot == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_regular_safedial_progress_dot_1;
      ImageView fragmentGameModeRegularSafedialProgressDot1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeRegularSafedialProgressDot1 == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_regular_safedial_progress_dot_2;
      ImageView fragmentGameModeRegularSafedialProgressDot2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeRegularSafedialProgressDot2 == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_regular_safedial_progress_dot_3;
      ImageView fragmentGameModeRegularSafedialProgressDot3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeRegularSafedialProgressDot3 == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_regular_safedial_progress_dot_4;
      ImageView fragmentGameModeRegularSafedialProgressDot4 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeRegularSafedialProgressDot4 == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_regular_safedial_progress_dot_5;
      ImageView fragmentGameModeRegularSafedialProgressDot5 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeRegularSafedialProgressDot5 == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_regular_safedial_progress_dot_6;
      ImageView fragmentGameModeRegularSafedialProgressDot6 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeRegularSafedialProgressDot6 == null) {
        break missingId;
      }

      // The progress text is the last check, so reaching the constructor means all thirteen
      // lookups succeeded.
      id = R.id.fragment_game_mode_regular_safedial_progress_text;
      TextView fragmentGameModeRegularSafedialProgressText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeRegularSafedialProgressText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several of them share the
      // ImageView type, so swapping two dot arguments would still compile and would bind the wrong
      // images.
      return new FragmentGameModeRegularBinding((RelativeLayout) rootView, cursorWheelCenter,
          binding_fragmentGameModeRegularDebugLint, binding_fragmentGameModeRegularGameMenu,
          fragmentGameModeRegularSafedial, fragmentGameModeRegularSafedialProgressDot,
          fragmentGameModeRegularSafedialProgressDot1, fragmentGameModeRegularSafedialProgressDot2,
          fragmentGameModeRegularSafedialProgressDot3, fragmentGameModeRegularSafedialProgressDot4,
          fragmentGameModeRegularSafedialProgressDot5, fragmentGameModeRegularSafedialProgressDot6,
          fragmentGameModeRegularSafedialProgressText);
    }
    // Only reached after a break. getResourceName gives the readable package:type/name form of the
    // stored id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
