/*
 * Gives typed access to the eight views of the activity_main_player_bar layout, whose root is a
 * LinearLayout. Either inflate overload creates the layout and passes its root to bind. bind looks
 * up each view by id in a fixed order and builds the binding only when all eight are present.
 * ActivityMainBinding calls bind directly on the included bar it finds in its own layout.
 */
package host.stjin.cucumbersandwich.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tomer.fadingtextview.FadingTextView;

import host.stjin.cucumbersandwich.R;

public final class ActivityMainPlayerBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerBarEndlessScore;

  @NonNull
  public final ImageView playerBarHelp;

  @NonNull
  public final ImageView playerBarImage;

  /**
   * Typed as FadingTextView, so the view carrying this id must be of that class, or the generic
   * lookup's assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FadingTextView playerBarName;

  @NonNull
  public final LinearLayout playerBarScores;

  @NonNull
  public final TextView playerBarTimetrialScore;

  @NonNull
  public final TextView playerBarTitle;

  @NonNull
  public final TextView playerBarTrophy;

  private ActivityMainPlayerBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerBarEndlessScore, @NonNull ImageView playerBarHelp,
      @NonNull ImageView playerBarImage, @NonNull FadingTextView playerBarName,
      @NonNull LinearLayout playerBarScores, @NonNull TextView playerBarTimetrialScore,
      @NonNull TextView playerBarTitle, @NonNull TextView playerBarTrophy) {
    this.rootView = rootView;
    this.playerBarEndlessScore = playerBarEndlessScore;
    this.playerBarHelp = playerBarHelp;
    this.playerBarImage = playerBarImage;
    this.playerBarName = playerBarName;
    this.playerBarScores = playerBarScores;
    this.playerBarTimetrialScore = playerBarTimetrialScore;
    this.playerBarTitle = playerBarTitle;
    this.playerBarTrophy = playerBarTrophy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPlayerBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPlayerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; with false, inflate returns the inflated
    // root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_main_player_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPlayerBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id holding
    // the first missing view's id. With all eight present the block returns and the lines after it
    // never run.
    missingId: {
      id = R.id.player_bar_endless_score;
      TextView playerBarEndlessScore = ViewBindings.findChildViewById(rootView, id);
      if (playerBarEndlessScore == null) {
        break missingId;
      }

      id = R.id.player_bar_help;
      ImageView playerBarHelp = ViewBindings.findChildViewById(rootView, id);
      if (playerBarHelp == null) {
        break missingId;
      }

      id = R.id.player_bar_image;
      ImageView playerBarImage = ViewBindings.findChildViewById(rootView, id);
      if (playerBarImage == null) {
        break missingId;
      }

      id = R.id.player_bar_name;
      FadingTextView playerBarName = ViewBindings.findChildViewById(rootView, id);
      if (playerBarName == null) {
        break missingId;
      }

      id = R.id.player_bar_scores;
      LinearLayout playerBarScores = ViewBindings.findChildViewById(rootView, id);
      if (playerBarScores == null) {
        break missingId;
      }

      id = R.id.player_bar_timetrial_score;
      TextView playerBarTimetrialScore = ViewBindings.findChildViewById(rootView, id);
      if (playerBarTimetrialScore == null) {
        break missingId;
      }

      id = R.id.player_bar_title;
      TextView playerBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerBarTitle == null) {
        break missingId;
      }

      id = R.id.player_bar_trophy;
      TextView playerBarTrophy = ViewBindings.findChildViewById(rootView, id);
      if (playerBarTrophy == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top-level view is not a LinearLayout
      // throws ClassCastException here, after all eight lookups have passed.
      return new ActivityMainPlayerBarBinding((LinearLayout) rootView, playerBarEndlessScore,
          playerBarHelp, playerBarImage, playerBarName, playerBarScores, playerBarTimetrialScore,
          playerBarTitle, playerBarTrophy);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing trophy view is reported by its player_bar_trophy entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
