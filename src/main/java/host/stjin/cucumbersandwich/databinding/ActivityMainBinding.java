/*
 * Holds typed references to the views of the activity_main layout: a LinearLayout root, a fragment
 * container and an included player bar. Both inflate overloads create the layout and hand its root
 * to bind. bind looks up each required child by id and binds the player bar through its own
 * binding class. It fails with a NullPointerException naming the first id it cannot find.
 */
package host.stjin.cucumbersandwich.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import host.stjin.cucumbersandwich.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView activityMainFullscreenContent;

  @NonNull
  public final ActivityMainPlayerBarBinding mainPlayerBar;

  /**
   * Always the same object as rootView; bind takes it from the root by cast rather than looking it
   * up.
   */
  @NonNull
  public final LinearLayout mainRoot;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView activityMainFullscreenContent,
      @NonNull ActivityMainPlayerBarBinding mainPlayerBar, @NonNull LinearLayout mainRoot) {
    this.rootView = rootView;
    this.activityMainFullscreenContent = activityMainFullscreenContent;
    this.mainPlayerBar = mainPlayerBar;
    this.mainRoot = mainRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters while inflate still
    // returns the layout's own root, which bind needs; the view is attached by hand only when
    // asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.activity_main_fullscreen_content;
      FragmentContainerView activityMainFullscreenContent = ViewBindings.findChildViewById(rootView, id);
      if (activityMainFullscreenContent == null) {
        break missingId;
      }

      id = R.id.main_player_bar;
      View mainPlayerBar = ViewBindings.findChildViewById(rootView, id);
      if (mainPlayerBar == null) {
        break missingId;
      }
      // A missing view inside the player bar throws from ActivityMainPlayerBarBinding.bind with
      // that inner view's id, not from the code below.
      ActivityMainPlayerBarBinding binding_mainPlayerBar = ActivityMainPlayerBarBinding.bind(mainPlayerBar);

      // The child lookup searches only beneath the root, so the root itself is taken by cast; a
      // root that is not a LinearLayout fails with ClassCastException.
      LinearLayout mainRoot = (LinearLayout) rootView;

      return new ActivityMainBinding((LinearLayout) rootView, activityMainFullscreenContent,
          binding_mainPlayerBar, mainRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
