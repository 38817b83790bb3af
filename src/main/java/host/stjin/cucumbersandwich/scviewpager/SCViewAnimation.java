/*
 * Keeps a view's starting translation and its moves for each page. SCViewPager calls translationAt
 * on every scroll step and adds up the results of all animations that share a view.
 * startToPosition applies the start at once, and the pager replaces it with the summed value on
 * its next pass.
 */
package host.stjin.cucumbersandwich.scviewpager;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves one view while an {@link SCViewPager} scrolls, by setting its translation.
 */
public class SCViewAnimation {
    private final View view;
    private final List<SCPositionAnimation> pageAnimations = new ArrayList<>();
    private float startX;
    private float startY;

    public SCViewAnimation(View view) {
        this.view = view;
    }

    /** Sets and applies the starting translation; a null axis stays 0. */
    public void startToPosition(Number x, Number y) {
        startX = x == null ? 0f : x.floatValue();
        startY = y == null ? 0f : y.floatValue();
        view.setTranslationX(startX);
        view.setTranslationY(startY);
    }

    public void addPageAnimation(SCPositionAnimation animation) {
        // The order of adds does not matter, and two moves for the same page both count.
        pageAnimations.add(animation);
    }

    View getView() {
        return view;
    }

    /**
     * The translation {x, y} at pager position {@code position} with {@code offset} in [0, 1): the
     * start, plus every move of an earlier page in full, plus {@code offset} of the current page's.
     */
    float[] translationAt(int position, float offset) {
        float x = startX;
        float y = startY;
        for (SCPositionAnimation a : pageAnimations) {
            // For example, with a move of x=200 on page 1: at position 0 it adds 0, at position 1
            // with offset 0.25 it adds 50, and from position 2 on it adds 200.
            float part = a.page < position ? 1f : a.page == position ? offset : 0f;
            x += a.xOffset * part;
            y += a.yOffset * part;
        }
        return new float[]{x, y};
    }
}
