/*
 * One float angle turns the whole ring. Each item view is laid out at 12 o'clock with its pivot at
 * the wheel centre and gets the rotation i * step + angle, so turning changes only rotations,
 * never the layout. Dragging, the snap animation and setSelection all go through setAngle, which
 * applies the rotations and reports to onHoverChanged and the listener when the nearest item
 * changes. handleTouch serves both the intercept path and the touch path, so a drag that starts on
 * an XML child still turns the wheel once the finger passes the touch slop. On release the ring
 * animates to the nearest item.
 */
package host.stjin.cucumbersandwich.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A dial: the adapter's item views stand on a ring that can be turned, item 0 at the cursor
 * (12 o'clock) and the others clockwise. Children declared in XML stay unturned in the middle.
 * The ring is turned by touch (dragging) or by {@link #setSelection(int, boolean)}.
 */
public class CursorWheelLayout extends ViewGroup {

    /**
     * The wheel reads the adapter only in setAdapter, so changed data shows only after setAdapter
     * is called again.
     */
    public static abstract class CycleWheelAdapter {
        public abstract int getCount();

        public abstract View getView(View parent, int position);

        public abstract Object getItem(int position);
    }

    public interface OnMenuSelectedListener {
        /**
         * Gets an index; the adapter's getItem turns it back into an item.
         */
        void onHoverItemSelected(int pos);
    }

    /**
     * The size the wheel asks for when the measure spec does not fix one, scaled by screen
     * density.
     */
    private static final int DEFAULT_SIZE_DP = 300;
    private static final long ANIMATION_MS = 200;

    private final List<View> items = new ArrayList<>();
    private final int touchSlop;
    private CycleWheelAdapter adapter;
    private OnMenuSelectedListener listener;

    // Turn of the ring in degrees, clockwise; item i stands at i * step + angle from the cursor.
    private float angle;
    /**
     * -1 means nothing has been reported through setAngle yet, so its next call reports the
     * nearest item even when that is 0.
     */
    private int lastHover = -1;
    private ValueAnimator animator;
    /**
     * Where the running animator ends; setSelection compares against it.
     */
    private float animationTarget;

    private boolean dragging;
    /**
     * downX and downY measure the slop; lastTouchAngle lets each move turn the ring by the change
     * since the last move.
     */
    private float downX, downY, lastTouchAngle;

    public CursorWheelLayout(Context context) {
        this(context, null);
    }

    public CursorWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CursorWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CycleWheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CycleWheelAdapter adapter) {
        cancelAnimation();
        // Only adapter views are removed, so the XML children stay.
        for (View item : items) removeView(item);
        items.clear();
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(this, i);
            items.add(item);
            addView(item, i); // below the XML children, so those stay on top and get touches first
        }
        angle = 0;
        lastHover = -1;
        applyRotation();
        if (count > 0) onHoverChanged(0); // the listener still hears the first change after this
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.listener = listener;
    }

    /** Turns the ring the short way round so that item {@code position} stands at the cursor. */
    public void setSelection(int position, boolean animate) {
        int count = items.size();
        if (count == 0) return;
        // Item i is at the cursor when i * step + angle is a multiple of 360, which needs a
        // negative angle. With count 5 (step 72), position -1 maps to 4 and wanted is -288.
        float wanted = -(((position % count) + count) % count) * step();
        if (animate && animator != null && animator.isRunning()
                && Math.abs(shortest(wanted - animationTarget)) < 0.01f) {
            return; // already heading there: restarting would keep it from ever arriving
        }
        cancelAnimation();
        // Goes the short way from the current angle: from angle 10 to wanted -288 the difference
        // -298 shortens to 62, so the target is 72, the same place as -288.
        float target = angle + shortest(wanted - angle);
        // With no animation wanted, or with the ring already there, the angle is set directly,
        // which still reports a hover change.
        if (!animate || Math.abs(target - angle) < 0.01f) {
            setAngle(target);
            return;
        }
        animationTarget = target;
        animator = ValueAnimator.ofFloat(angle, target);
        animator.setDuration(ANIMATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        // Every frame goes through setAngle, so the listener hears each item the ring passes.
        animator.addUpdateListener(a -> setAngle((Float) a.getAnimatedValue()));
        animator.start();
    }

    /** Called whenever the item nearest the cursor changes (and once for item 0 on setAdapter). */
    protected void onHoverChanged(int index) {
    }

    protected int getItemCount() {
        return items.size();
    }

    protected View getItemView(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes the exact size when the spec fixes one, otherwise the default, capped
        // by an AT_MOST limit.
        int def = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        setMeasuredDimension(w, h);
        int d = diameter();
        // Ring items get at most a quarter of the diameter; XML children can take up to all of it.
        int itemSpec = MeasureSpec.makeMeasureSpec(d / 4, MeasureSpec.AT_MOST);
        int centreSpec = MeasureSpec.makeMeasureSpec(d, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int spec = items.contains(child) ? itemSpec : centreSpec;
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(spec, 0, lp.width), getChildMeasureSpec(spec, 0, lp.height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cx = centreX(), cy = centreY();
        // The ring's outer edge sits at 95% of the radius.
        float outer = diameter() / 2f * 0.95f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int left = Math.round(cx - w / 2f);
            if (items.contains(child)) {
                // Placed at 12 o'clock and turned about the wheel centre by its rotation.
                float radius = Math.max(0f, outer - h / 2f);
                int top = Math.round(cy - radius - h / 2f);
                child.layout(left, top, left + w, top + h);
                // The pivot is in the item's own coordinates, at the wheel centre, so setRotation
                // swings the item round the ring instead of spinning it in place.
                child.setPivotX(cx - left);
                child.setPivotY(cy - top);
            } else {
                int top = Math.round(cy - h / 2f);
                child.layout(left, top, left + w, top + h);
            }
        }
        applyRotation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns true only once a drag has begun, which takes the rest of the gesture from the
        // child; DOWN and small moves still reach the child.
        return handleTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - centreX(), dy = ev.getY() - centreY();
        // Returning false for DOWN outside the circle, or while disabled or empty, means the wheel
        // gets no more events from that gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && (!isEnabled() || items.isEmpty()
                || Math.hypot(dx, dy) > diameter() / 2f)) {
            return false;
        }
        boolean wasDragging = dragging;
        handleTouch(ev);
        // A release without a drag counts as a click, so click listeners and accessibility actions
        // work.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !wasDragging) performClick();
        return true;
    }

    /** Shared by intercept and touch handling; returns whether the wheel is being dragged. */
    private boolean handleTouch(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // DOWN is always recorded, even when a child takes the gesture, so the intercept
                // path can later measure the slop from it.
                lastTouchAngle = touchAngle(x, y);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking the gesture once the wheel is turning.
                if (!dragging && !items.isEmpty() && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    cancelAnimation();
                    ViewParent parent = getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
                // Near the centre the angle jumps about, so wait until the finger is out of it.
                if (dragging && Math.hypot(x - centreX(), y - centreY()) > touchSlop) {
                    float a = touchAngle(x, y);
                    // Taking the short way handles atan2 jumping at ±180: a move from 179 to -179
                    // turns the ring by +2, not -358.
                    setAngle(angle + shortest(a - lastTouchAngle));
                    lastTouchAngle = a;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps to the nearest item with the animation.
                    setSelection(nearestIndex(), true);
                }
                break;
        }
        return dragging;
    }

    private void setAngle(float newAngle) {
        // An unchanged angle skips the rotations but still checks the hover, so setSelection to
        // item 0 right after setAdapter still reports it.
        if (newAngle != angle) {
            angle = newAngle;
            applyRotation();
        }
        if (items.isEmpty()) return;
        int index = nearestIndex();
        if (index != lastHover) {
            lastHover = index;
            onHoverChanged(index);
            if (listener != null) listener.onHoverItemSelected(index);
        }
    }

    private void applyRotation() {
        float step = step();
        for (int i = 0; i < items.size(); i++) items.get(i).setRotation(i * step + angle);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Java's % keeps the sign: 725 becomes 5 and -370 becomes -10. nearestIndex and shortest
        // both accept negative angles.
        angle %= 360f; // a whole turn looks the same; keeps the float small
    }

    private int nearestIndex() {
        int count = items.size();
        if (count == 0) return 0;
        // With count 4 (step 90), an angle of -185 gives round(2.06) = 2, and an angle of 100
        // gives round(-1.11) = -1, which maps to item 3 below.
        int index = Math.round(-angle / step()) % count;
        return index < 0 ? index + count : index;
    }

    private float step() {
        return items.isEmpty() ? 0f : 360f / items.size();
    }

    /** Angle of a point about the centre in degrees, clockwise on screen. */
    private float touchAngle(float x, float y) {
        // With screen y growing downwards, atan2 grows clockwise from 3 o'clock. Only differences
        // are used, so where zero lies does not matter.
        return (float) Math.toDegrees(Math.atan2(y - centreY(), x - centreX()));
    }

    /** The same turn as {@code degrees}, in [-180, 180). */
    private static float shortest(float degrees) {
        // For example, 270 gives -90, and both 180 and -180 give -180.
        float d = (degrees + 180f) % 360f;
        return (d < 0 ? d + 360f : d) - 180f;
    }

    private int diameter() {
        // The smaller padded side, and 0 before the view has been measured.
        return Math.max(0, Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private float centreX() {
        return getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centreY() {
        return getPaddingTop() + (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }
}
