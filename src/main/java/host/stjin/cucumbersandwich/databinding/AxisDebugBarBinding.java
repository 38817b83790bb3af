/*
 * Binds the axis_debug_bar layout, a HorizontalScrollView root holding three MaterialButtons for
 * the calibrated X, Y and Z axis values. inflate creates the layout, and bind resolves the three
 * buttons by id, returning the binding only if all are found.
 * FragmentGameModeChallengeAlternateBinding reaches this class through bind on the included bar it
 * locates.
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

public final class AxisDebugBarBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to
   * HorizontalScrollView from the View the interface declares.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final MaterialButton fragmentGameDebugValueXAxisCalibrated;

  @NonNull
  public final MaterialButton fragmentGameDebugValueYAxisCalibrated;

  @NonNull
  public final MaterialButton fragmentGameDebugValueZAxisCalibrated;

  private AxisDebugBarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull MaterialButton fragmentGameDebugValueXAxisCalibrated,
      @NonNull MaterialButton fragmentGameDebugValueYAxisCalibrated,
      @NonNull MaterialButton fragmentGameDebugValueZAxisCalibrated) {
    this.rootView = rootView;
    this.fragmentGameDebugValueXAxisCalibrated = fragmentGameDebugValueXAxisCalibrated;
    this.fragmentGameDebugValueYAxisCalibrated = fragmentGameDebugValueYAxisCalibrated;
    this.fragmentGameDebugValueZAxisCalibrated = fragmentGameDebugValueZAxisCalibrated;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AxisDebugBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxisDebugBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated HorizontalScrollView itself; with true it would
    // return the parent instead of the new root.
    View root = inflater.inflate(R.layout.axis_debug_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxisDebugBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run X, then Y, then Z, and id is set before each. After a break, id names the
    // first button missing; for example, with only Z absent, the message names the z axis id.
    missingId: {
      id = R.id.fragment_game_debug_value_x_axis_calibrated;
      MaterialButton fragmentGameDebugValueXAxisCalibrated = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameDebugValueXAxisCalibrated == null) {
        break missingId;
      }

      id = R.id.fragment_game_debug_value_y_axis_calibrated;
      MaterialButton fragmentGameDebugValueYAxisCalibrated = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameDebugValueYAxisCalibrated == null) {
        break missingId;
      }

      id = R.id.fragment_game_debug_value_z_axis_calibrated;
      MaterialButton fragmentGameDebugValueZAxisCalibrated = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGameDebugValueZAxisCalibrated == null) {
        break missingId;
      }

      // Reached only when all three buttons were found; the unchecked cast requires the layout's
      // root to be a HorizontalScrollView.
      return new AxisDebugBarBinding((HorizontalScrollView) rootView,
          fragmentGameDebugValueXAxisCalibrated, fragmentGameDebugValueYAxisCalibrated,
          fragmentGameDebugValueZAxisCalibrated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
