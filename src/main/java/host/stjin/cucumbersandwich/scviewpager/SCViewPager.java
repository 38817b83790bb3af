/*
 * Scrolls blank pages and moves the registered views on every scroll step. applyAnimations works
 * out each translation again from the start plus the page moves, never from the view's last value,
 * so jumps and scrolling backwards land on the same spot as a slow forward scroll.
 */
package host.stjin.cucumbersandwich.scviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A ViewPager that slides views outside its pages by the added {@link SCViewAnimation}s.
 */
public class SCViewPager extends ViewPager {
    private final List<SCViewAnimation> animations = new ArrayList<>();

    public SCViewPager(Context context) {
        super(context);
    }

    public SCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the animation and places every animated view for the current page at once. */
    public void addAnimation(SCViewAnimation animation) {
        animations.add(animation);
        // An offset of 0 places the views as if the pager were resting exactly on the current
        // page.
        applyAnimations(getCurrentItem(), 0f);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        applyAnimations(position, offset);
    }

    private void applyAnimations(int position, float offset) {
        // ViewPager reports NaN while it has no width yet.
        if (Float.isNaN(offset) || Float.isInfinite(offset)) offset = 0f;
        // Several animations may move the same view (the level select does this); their
        // translations add up rather than overwrite each other.
        Map<View, float[]> totals = new LinkedHashMap<>();
        // translationAt returns a new array on each call, so the first array for a view can be
        // added to in place. For example, two animations giving x 10 and x 30 for one view set its
        // translationX to 40.
        for (SCViewAnimation animation : animations) {
            float[] t = animation.translationAt(position, offset);
            float[] total = totals.get(animation.getView());
            if (total == null) {
                totals.put(animation.getView(), t);
            } else {
                total[0] += t[0];
                total[1] += t[1];
            }
        }
        // Only views that have animations are touched; the LinkedHashMap applies them in the order
        // they were first added.
        for (Map.Entry<View, float[]> e : totals.entrySet()) {
            e.getKey().setTranslationX(e.getValue()[0]);
            e.getKey().setTranslationY(e.getValue()[1]);
        }
    }
}
