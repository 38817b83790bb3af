/*
 * Binds the views of the fragment_game_mode_tutorial layout to typed final fields through the same
 * inflate-then-bind path as the time-trial binding. This layout has three progress dots and no dot
 * container or chronometer. bind checks seven required views in order and wraps the two includes
 * in their own binding objects. It throws, naming the first missing id, if any lookup fails.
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

public final class FragmentGameModeTutorialBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts its argument to RelativeLayout when it constructs
     * the instance, so any other root type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cursorWheelCenter;

    /**
     * A binding object, not a view: AxisDebugBarBinding.bind makes it from the view under
     * fragment_game_mode_tutorial_debug_lint. The game menu field below works the same way.
     */
    @NonNull
    public final AxisDebugBarBinding fragmentGameModeTutorialDebugLint;

    @NonNull
    public final FragmentGameMenuBinding fragmentGameModeTutorialGameMenu;

    @NonNull
    public final SimpleTextCursorWheelLayout fragmentGameModeTutorialSafedial;

    /**
     * This layout has only three dots, dot_1 to dot_3, against six in the time-trial layout. Code
     * shared by both screens cannot assume a fourth dot field exists here.
     */
    @NonNull
    public final ImageView fragmentGameModeTutorialSafedialProgressDot1;

    @NonNull
    public final ImageView fragmentGameModeTutorialSafedialProgressDot2;

    @NonNull
    public final ImageView fragmentGameModeTutorialSafedialProgressDot3;

    private FragmentGameModeTutorialBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView cursorWheelCenter,
            @NonNull AxisDebugBarBinding fragmentGameModeTutorialDebugLint,
            @NonNull FragmentGameMenuBinding fragmentGameModeTutorialGameMenu,
            @NonNull SimpleTextCursorWheelLayout fragmentGameModeTutorialSafedial,
            @NonNull ImageView fragmentGameModeTutorialSafedialProgressDot1,
            @NonNull ImageView fragmentGameModeTutorialSafedialProgressDot2,
            @NonNull ImageView fragmentGameModeTutorialSafedialProgressDot3) {
        this.rootView = rootView;
        this.cursorWheelCenter = cursorWheelCenter;
        this.fragmentGameModeTutorialDebugLint = fragmentGameModeTutorialDebugLint;
        this.fragmentGameModeTutorialGameMenu = fragmentGameModeTutorialGameMenu;
        this.fragmentGameModeTutorialSafedial = fragmentGameModeTutorialSafedial;
        this.fragmentGameModeTutorialSafedialProgressDot1 = fragmentGameModeTutorialSafedialProgressDot1;
        this.fragmentGameModeTutorialSafedialProgressDot2 = fragmentGameModeTutorialSafedialProgressDot2;
        this.fragmentGameModeTutorialSafedialProgressDot3 = fragmentGameModeTutorialSafedialProgressDot3;
    }

    /**
     * The RelativeLayout return type narrows ViewBinding.getRoot, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGameModeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameModeTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the inflated root
        // instead of parent. parent still provides the layout params.
        View root = inflater.inflate(R.layout.fragment_game_mode_tutorial, parent, false);
        // When this is true, parent must not be null. The root is added after inflation and before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGameModeTutorialBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so a break from any check leaves id pointing at the
        // failing view for the message built after the block.
        missingId: {
            id = R.id.cursor_wheel_center;
            ImageView cursorWheelCenter = ViewBindings.findChildViewById(rootView, id);
            if (cursorWheelCenter == null) {
                break missingId;
            }

            id = R.id.fragment_game_mode_tutorial_debug_lint;
            View fragmentGameModeTutorialDebugLint = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTutorialDebugLint == null) {
                break missingId;
            }
            // The include is bound immediately after its null check. Exceptions from the nested
            // bind propagate out unchanged.
            AxisDebugBarBinding binding_fragmentGameModeTutorialDebugLint = AxisDebugBarBinding.bind(fragmentGameModeTutorialDebugLint);

            id = R.id.fragment_game_mode_tutorial_game_menu;
            View fragmentGameModeTutorialGameMenu = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTutorialGameMenu == null) {
                break missingId;
            }
            FragmentGameMenuBinding binding_fragmentGameModeTutorialGameMenu = FragmentGameMenuBinding.bind(fragmentGameModeTutorialGameMenu);

            id = R.id.fragment_game_mode_tutorial_safedial;
            SimpleTextCursorWheelLayout fragmentGameModeTutorialSafedial = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTutorialSafedial == null) {
                break missingId;
            }

            id = R.id.fragment_game_mode_tutorial_safedial_progress_dot_1;
            ImageView fragmentGameModeTutorialSafedialProgressDot1 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTutorialSafedialProgressDot1 == null) {
                break missingId;
            }

            id = R.id.fragment_game_mode_tutorial_safedial_progress_dot_2;
            ImageView fragmentGameModeTutorialSafedialProgressDot2 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTutorialSafedialProgressDot2 == null) {
                break missingId;
            }

            // For example, with dots 1 and 2 present and dot 3 missing, the break leaves id at
            // dot_3's id and the constructor call is skipped.
            id = R.id.fragment_game_mode_tutorial_safedial_progress_dot_3;
            ImageView fragmentGameModeTutorialSafedialProgressDot3 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTutorialSafedialProgressDot3 == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeeded. The root cast happens here, last.
            return new FragmentGameModeTutorialBinding((RelativeLayout) rootView, cursorWheelCenter,
                    binding_fragmentGameModeTutorialDebugLint, binding_fragmentGameModeTutorialGameMenu,
                    fragmentGameModeTutorialSafedial, fragmentGameModeTutorialSafedialProgressDot1,
                    fragmentGameModeTutorialSafedialProgressDot2, fragmentGameModeTutorialSafedialProgressDot3);
        }
        // getResourceName yields the package:type/entry name of the failing id, so the message
        // names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
