/*
 * Binds the views of the fragment_game_mode_timetrial layout to typed final fields, so callers
 * reach them without their own lookups. Either inflate overload inflates the layout and hands its
 * root to bind. Callers can also call bind directly on a root that is already inflated. bind looks
 * up twelve required views by id in a fixed order and wraps the two included layouts in their own
 * binding objects. It constructs an instance only when every lookup succeeded; otherwise it
 * throws, naming the first id it could not find.
 */
package host.stjin.cucumbersandwich.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import host.stjin.cucumbersandwich.R;
import host.stjin.cucumbersandwich.utils.Chronometer;
import host.stjin.cucumbersandwich.widget.SimpleTextCursorWheelLayout;

public final class FragmentGameModeTimetrialBinding implements ViewBinding {
    /**
     * Reached only through getRoot. bind casts the root it is given to RelativeLayout, so a layout
     * whose top-level view is of another type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cursorWheelCenter;

    /**
     * This is not a view but a binding object. AxisDebugBarBinding.bind builds it from the view
     * found under fragment_game_mode_timetrial_debug_lint, so the include is reached through that
     * object.
     */
    @NonNull
    public final AxisDebugBarBinding fragmentGameModeTimetrialDebugLint;

    /**
     * Works the same way as the debug bar field: it holds the binding object made from the
     * included view with id fragment_game_mode_timetrial_game_menu.
     */
    @NonNull
    public final FragmentGameMenuBinding fragmentGameModeTimetrialGameMenu;

    @NonNull
    public final SimpleTextCursorWheelLayout fragmentGameModeTimetrialSafedial;

    /**
     * Each of the six dot ImageViews is found by its own id, dot_1 through dot_6, separately from
     * their LinearLayout container. bind requires both the container and every dot.
     */
    @NonNull
    public final ImageView fragmentGameModeTimetrialSafedialProgressDot1;

    @NonNull
    public final ImageView fragmentGameModeTimetrialSafedialProgressDot2;

    @NonNull
    public final ImageView fragmentGameModeTimetrialSafedialProgressDot3;

    @NonNull
    public final ImageView fragmentGameModeTimetrialSafedialProgressDot4;

    @NonNull
    public final ImageView fragmentGameModeTimetrialSafedialProgressDot5;

    @NonNull
    public final ImageView fragmentGameModeTimetrialSafedialProgressDot6;

    @NonNull
    public final LinearLayout fragmentGameModeTimetrialSafedialProgressDots;

    /**
     * Typed as the app's own utils Chronometer, not the framework widget. If the view under this
     * id is of another class, the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final Chronometer fragmentGameModeTimetrialSafedialProgressText;

    private FragmentGameModeTimetrialBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView cursorWheelCenter,
            @NonNull AxisDebugBarBinding fragmentGameModeTimetrialDebugLint,
            @NonNull FragmentGameMenuBinding fragmentGameModeTimetrialGameMenu,
            @NonNull SimpleTextCursorWheelLayout fragmentGameModeTimetrialSafedial,
            @NonNull ImageView fragmentGameModeTimetrialSafedialProgressDot1,
            @NonNull ImageView fragmentGameModeTimetrialSafedialProgressDot2,
            @NonNull ImageView fragmentGameModeTimetrialSafedialProgressDot3,
            @NonNull ImageView fragmentGameModeTimetrialSafedialProgressDot4,
            @NonNull ImageView fragmentGameModeTimetrialSafedialProgressDot5,
            @NonNull ImageView fragmentGameModeTimetrialSafedialProgressDot6,
            @NonNull LinearLayout fragmentGameModeTimetrialSafedialProgressDots,
            @NonNull Chronometer fragmentGameModeTimetrialSafedialProgressText) {
        this.rootView = rootView;
        this.cursorWheelCenter = cursorWheelCenter;
        this.fragmentGameModeTimetrialDebugLint = fragmentGameModeTimetrialDebugLint;
        this.fragmentGameModeTimetrialGameMenu = fragmentGameModeTimetrialGameMenu;
        this.fragmentGameModeTimetrialSafedial = fragmentGameModeTimetrialSafedial;
        this.fragmentGameModeTimetrialSafedialProgressDot1 = fragmentGameModeTimetrialSafedialProgressDot1;
        this.fragmentGameModeTimetrialSafedialProgressDot2 = fragmentGameModeTimetrialSafedialProgressDot2;
        this.fragmentGameModeTimetrialSafedialProgressDot3 = fragmentGameModeTimetrialSafedialProgressDot3;
        this.fragmentGameModeTimetrialSafedialProgressDot4 = fragmentGameModeTimetrialSafedialProgressDot4;
        this.fragmentGameModeTimetrialSafedialProgressDot5 = fragmentGameModeTimetrialSafedialProgressDot5;
        this.fragmentGameModeTimetrialSafedialProgressDot6 = fragmentGameModeTimetrialSafedialProgressDot6;
        this.fragmentGameModeTimetrialSafedialProgressDots = fragmentGameModeTimetrialSafedialProgressDots;
        this.fragmentGameModeTimetrialSafedialProgressText = fragmentGameModeTimetrialSafedialProgressText;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's layout params are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentGameModeTimetrialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameModeTimetrialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. This way the inflater returns the inflated
        // root rather than parent, while parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_game_mode_timetrial, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps the layout root as the value passed to bind.
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search the descendants of rootView, not rootView itself. The views must already be
     * in that tree.
     */
    @NonNull
    public static FragmentGameModeTimetrialBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block is a single failure exit. id is assigned before every lookup, so after
        // any break it still holds the id that failed.
        missingId: {
            id = R.id.cursor_wheel_center;
            ImageView cursorWheelCenter = ViewBindings.findChildViewById(rootView, id);
            if (cursorWheelCenter == null) {
                break missingId;
            }

            id = R.id.fragment_game_mode_timetrial_debug_lint;
            View fragmentGameModeTimetrialDebugLint = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTimetrialDebugLint == null) {
                break missingId;
            }
            // The include is bound right after its null check. Anything the nested bind throws
            // propagates unchanged, since nothing here catches it.
            AxisDebugBarBinding binding_fragmentGameModeTimetrialDebugLint = AxisDebugBarBinding.bind(fragmentGameModeTimetrialDebugLint);

            id = R.id.fragment_game_mode_timetrial_game_menu;
            View fragmentGameModeTimetrialGameMenu = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTimetrialGameMenu == null) {
                break missingId;
            }
            FragmentGameMenuBinding binding_fragmentGameModeTimetrialGameMenu = FragmentGameMenuBinding.bind(fragmentGameModeTimetrialGameMenu);

            id = R.id.fragment_game_mode_timetrial_safedial;
            SimpleTextCursorWheelLayout fragmentGameModeTimetrialSafedial = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTimetrialSafedial == null) {
                break missingId;
            }

            // For example, if dot_1 to dot_3 exist but dot_4 is absent, the dot_4 check breaks
            // with id set to dot_4's id. Dots 5 and 6 and the later views are then never looked
            // up.
            id = R.id.fragment_game_mode_timetrial_safedial_progress_dot_1;
            ImageView fragmentGameModeTimetrialSafedialProgressDot1 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTimetrialSafedialProgressDot1 == null) {
                break missingId;
            }

            id = R.id.fragment_game_mode_timetrial_safedial_progress_dot_2;
            ImageView fragmentGameModeTimetrialSafedialProgressDot2 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTimetrialSafedialProgressDot2 == null) {
                break missingId;
            }

            id = R.id.fragment_game_mode_timetrial_safedial_progress_dot_3;
            ImageView fragmentGameModeTimetrialSafedialProgressDot3 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTimetrialSafedialProgressDot3 == null) {
                break missingId;
            }

            id = R.id.fragment_game_mode_timetrial_safedial_progress_dot_4;
            ImageView fragmentGameModeTimetrialSafedialProgressDot4 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTimetrialSafedialProgressDot4 == null) {
                break missingId;
            }

            id = R.id.fragment_game_mode_timetrial_safedial_progress_dot_5;
            ImageView fragmentGameModeTimetrialSafedialProgressDot5 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTimetrialSafedialProgressDot5 == null) {
                break missingId;
            }

            id = R.id.fragment_game_mode_timetrial_safedial_progress_dot_6;
            ImageView fragmentGameModeTimetrialSafedialProgressDot6 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTimetrialSafedialProgressDot6 == null) {
                break missingId;
            }

            id = R.id.fragment_game_mode_timetrial_safedial_progress_dots;
            LinearLayout fragmentGameModeTimetrialSafedialProgressDots = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTimetrialSafedialProgressDots == null) {
                break missingId;
            }

            id = R.id.fragment_game_mode_timetrial_safedial_progress_text;
            Chronometer fragmentGameModeTimetrialSafedialProgressText = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGameModeTimetrialSafedialProgressText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups passed. The cast to RelativeLayout happens
            // here, so a wrong root type surfaces only after every id was found.
            return new FragmentGameModeTimetrialBinding((RelativeLayout) rootView, cursorWheelCenter,
                    binding_fragmentGameModeTimetrialDebugLint, binding_fragmentGameModeTimetrialGameMenu,
                    fragmentGameModeTimetrialSafedial, fragmentGameModeTimetrialSafedialProgressDot1,
                    fragmentGameModeTimetrialSafedialProgressDot2, fragmentGameModeTimetrialSafedialProgressDot3,
                    fragmentGameModeTimetrialSafedialProgressDot4, fragmentGameModeTimetrialSafedialProgressDot5,
                    fragmentGameModeTimetrialSafedialProgressDot6, fragmentGameModeTimetrialSafedialProgressDots,
                    fragmentGameModeTimetrialSafedialProgressText);
        }
        // Converts the numeric id into its package:type/entry resource name. In the example above,
        // the message would end in id/fragment_game_mode_timetrial_safedial_progress_dot_4.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers of bind or either inflate overload must catch
        // that type to handle a layout that lacks a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
