/*
 * Binds the wheel_menu_item layout, a FrameLayout root holding one required TextView, by inflating
 * it and then looking that TextView up in bind.
 */
package host.stjin.cucumbersandwich.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import host.stjin.cucumbersandwich.R;

public final class WheelMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView wheelMenuItemTv;

  private WheelMenuItemBinding(@NonNull FrameLayout rootView, @NonNull TextView wheelMenuItemTv) {
    this.rootView = rootView;
    this.wheelMenuItemTv = wheelMenuItemTv;
  }

  /**
   * The root view of this generated layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /*
   * Inflate and bind to a new instance of this layout.
   */
  @NonNull
  public static WheelMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the new root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wheel_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelMenuItemBinding bind(@NonNull View rootView) {
    // A single lookup, so the resource id is used directly instead of being tracked in a variable.
    // A missing view throws before any instance exists.
    TextView wheelMenuItemTv = ViewBindings.findChildViewById(rootView, R.id.wheel_menu_item_tv);
    if (wheelMenuItemTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.wheel_menu_item_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new WheelMenuItemBinding((FrameLayout) rootView, wheelMenuItemTv);
  }
}
