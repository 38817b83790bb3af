/*
 * Binds the endless game mode layout to typed fields. It follows the same inflate-then-bind path
 * as the other screen bindings. The difference is that progress is shown by a single text view
 * instead of dot images. bind must find all five required children, or it throws an exception that
 * names the missing id.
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

public final class FragmentGameModeEndlessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cursorWheelCenter;

  @NonNull
  public final AxisDebugBarBinding fragmentGameModeEndlessDebugLint;

  @NonNull
  public final FragmentGameMenuBinding fragmentGameModeEndlessGameMenu;

  @NonNull
  public final SimpleTextCursorWheelLayout fragmentGameModeEndlessSafedial;

  /**
   * The only progress element in this layout is this TextView; no dot images are bound here.
   */
  @NonNull
  public final TextView fragmentGameModeEndlessSafedialProgressText;

  private FragmentGameModeEndlessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cursorWheelCenter,
      @NonNull AxisDebugBarBinding fragmentGameModeEndlessDebugLint,
      @NonNull FragmentGameMenuBinding fragmentGameModeEndlessGameMenu,
      @NonNull SimpleTextCursorWheelLayout fragmentGameModeEndlessSafedial,
      @NonNull TextView fragmentGameModeEndlessSafedialProgressText) {
    this.rootView = rootView;
    this.cursorWheelCenter = cursorWheelCenter;
    this.fragmentGameModeEndlessDebugLint = fragmentGameModeEndlessDebugLint;
    this.fragmentGameModeEndlessGameMenu = fragmentGameModeEndlessGameMenu;
    this.fragmentGameModeEndlessSafedial = fragmentGameModeEndlessSafedial;
    this.fragmentGameModeEndlessSafedialProgressText = fragmentGameModeEndlessSafedialProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameModeEndlessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameModeEndlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and only added here on request, so both paths hand the
    // same view to bind. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_game_mode_endless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameModeEndlessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // The checks run in a fixed order, so only the first gap is reported even when several views
    // are missing.
    missingId: {
      id = R.id.cursor_wheel_center;
      ImageView cursorWheelCenter = ViewBindings.findChildViewById(rootView, id);
      if (cursorWheelCenter == null) {
        break missingId;
      }

      id = R.id.fragment_game_mode_endless_debug_lint;
      View fragmentGameModeEndlessDebugLint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeEndlessDebugLint == null) {
        break missingId;
      }
      // The debug bar's View is found first and only then wrapped in its own binding; the field
      // keeps the wrapper.
      AxisDebugBarBinding binding_fragmentGameModeEndlessDebugLint = AxisDebugBarBinding.bind(fragmentGameModeEndlessDebugLint);

      id = R.id.fragment_game_mode_endless_game_menu;
      View fragmentGameModeEndlessGameMenu = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeEndlessGameMenu == null) {
        break missingId;
      }
      FragmentGameMenuBinding binding_fragmentGameModeEndlessGameMenu = FragmentGameMenuBinding.bind(fragmentGameModeEndlessGameMenu);

      id = R.id.fragment_game_mode_endless_safedial;
      SimpleTextCursorWheelLayout fragmentGameModeEndlessSafedial = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeEndlessSafedial == null) {
        break missingId;
      }

      // Checked last, so a layout with only this text view missing passes every earlier check
      // before failing here.
      id = R.id.fragment_game_mode_endless_safedial_progress_text;
      TextView fragmentGameModeEndlessSafedialProgressText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameModeEndlessSafedialProgressText == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the inflated layout's root element to be of that type.
      return new FragmentGameModeEndlessBinding((RelativeLayout) rootView, cursorWheelCenter,
          binding_fragmentGameModeEndlessDebugLint, binding_fragmentGameModeEndlessGameMenu,
          fragmentGameModeEndlessSafedial, fragmentGameModeEndlessSafedialProgressText);
    }
    // Only reached after a break. The resource name of the stored id turns into a readable
    // message, such as one ending in fragment_game_mode_endless_safedial when the dial is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
