/*
 * Binds the fragment_game_menu layout, a HorizontalScrollView holding three MaterialButtons:
 * back-to-level-select, reset-gyro and time-trial start-time. Both inflate overloads end in bind,
 * which resolves the buttons by id in that order and throws a NullPointerException naming the
 * first one absent. The challenge screen's binding embeds this class by binding its included menu
 * view.
 */
package host.stjin.cucumbersandwich.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import host.stjin.cucumbersandwich.R;

public final class FragmentGameMenuBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final MaterialButton fragmentGameBacktolevelselect;

  @NonNull
  public final MaterialButton fragmentGameResetGyro;

  @NonNull
  public final MaterialButton fragmentGameTimetrialStarttime;

  private FragmentGameMenuBinding(@NonNull HorizontalScrollView rootView,
      @NonNull MaterialButton fragmentGameBacktolevelselect,
      @NonNull MaterialButton fragmentGameResetGyro,
      @NonNull MaterialButton fragmentGameTimetrialStarttime) {
    this.rootView = rootView;
    this.fragmentGameBacktolevelselect = fragmentGameBacktolevelselect;
    this.fragmentGameResetGyro = fragmentGameResetGyro;
    this.fragmentGameTimetrialStarttime = fragmentGameTimetrialStarttime;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only provides layout parameters here; attaching is done separately, so
    // the view passed to bind is always the new root.
    View root = inflater.inflate(R.layout.fragment_game_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.fragment_game_backtolevelselect;
      MaterialButton fragmentGameBacktolevelselect = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameBacktolevelselect == null) {
        break missingId;
      }

      id = R.id.fragment_game_resetGyro;
      MaterialButton fragmentGameResetGyro = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameResetGyro == null) {
        break missingId;
      }

      id = R.id.fragment_game_timetrial_starttime;
      MaterialButton fragmentGameTimetrialStarttime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameTimetrialStarttime == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the unchecked cast requires the layout's
      // root to be a HorizontalScrollView.
      return new FragmentGameMenuBinding((HorizontalScrollView) rootView,
          fragmentGameBacktolevelselect, fragmentGameResetGyro, fragmentGameTimetrialStarttime);
    }
    // The failure is an unchecked NullPointerException, so callers that inflate or bind this menu
    // see it at bind time without declaring it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
