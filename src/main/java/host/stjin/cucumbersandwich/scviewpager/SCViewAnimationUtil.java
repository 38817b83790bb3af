/*
 * Static helpers for sizing animated views: the display size for working out offsets, and a
 * measure before layout so a view's measured size can be read early.
 */
package host.stjin.cucumbersandwich.scviewpager;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

public final class SCViewAnimationUtil {
    private SCViewAnimationUtil() {
    }

    /** Display size in pixels; a null activity falls back to the system display metrics. */
    public static Point getDisplaySize(Activity activity) {
        DisplayMetrics metrics = (activity != null ? activity.getResources() : Resources.getSystem()).getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Measures the view unconstrained so its measured size is known before layout. */
    public static void prepareViewToGetSize(View view) {
        // With UNSPECIFIED the view chooses its own size; getMeasuredWidth and getMeasuredHeight
        // then return it, while getWidth stays 0 until layout.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
