/*
 * Stand-in for the BubbleSeekBar library, which no registry here serves: a horizontal seek bar
 * over 0–100 with five evenly spaced section marks (indices 0 to 4 at 0, 25, 50, 75 and 100) whose
 * labels come from setCustomSectionTextArray and are drawn under the bar. Written from the app's
 * callers only; it keeps just the members they use.
 */
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * No bubble showing the progress is drawn above the thumb while it is dragged, unlike the library,
 * whose seek bar is named for that floating bubble.
 */
public class BubbleSeekBar extends View {

    /** Lets the caller rewrite the section labels; the returned array is the one drawn. */
    public interface CustomSectionTextArray {
        @NonNull
        SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array);
    }

    /** Hears progress changes, from the user's drags (fromUser true) and from setProgress. */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private static final float MIN = 0f;
    private static final float MAX = 100f;
    /** Number of section marks, indexed 0 to SECTION_COUNT - 1 from the left end to the right end. */
    private static final int SECTION_COUNT = 5;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float trackHeight;
    private final float fillHeight;
    private final float markRadius;
    private final float thumbRadius;
    private final float thumbRadiusPressed;
    private final float labelGap;
    private final int defaultHeight;
    private final int defaultWidth;

    private float progress = MIN;
    private boolean dragging;
    private SparseArray<String> sectionTexts;
    @Nullable
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are passed only to View, so the library's own XML attributes, such as its minimum,
     * maximum, section count and whether section text is shown, have no effect here. This stub
     * always runs over 0–100 and always draws its five marks and their labels.
     */
    public BubbleSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackHeight = dp(2);
        fillHeight = dp(4);
        markRadius = dp(3);
        thumbRadius = dp(8);
        thumbRadiusPressed = dp(11);
        labelGap = dp(8);
        defaultHeight = Math.round(dp(56));
        defaultWidth = Math.round(dp(200));

        int trackColor = Color.rgb(0xBD, 0xBD, 0xBD);
        int accentColor = themeColor(context, android.R.attr.colorAccent, Color.rgb(0x3F, 0x51, 0xB5));
        int labelColor = themeColor(context, android.R.attr.textColorSecondary, Color.GRAY);

        trackPaint.setColor(trackColor);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(trackHeight);
        fillPaint.setColor(accentColor);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeWidth(fillHeight);
        thumbPaint.setColor(accentColor);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));

        sectionTexts = defaultSectionTexts();
        setClickable(true);
        setFocusable(true);
    }

    /** Replaces the section labels with what the given callback returns for the current ones. */
    public void setCustomSectionTextArray(@NonNull CustomSectionTextArray customSectionTextArray) {
        SparseArray<String> current = sectionTexts.clone();
        SparseArray<String> result = customSectionTextArray.onCustomize(SECTION_COUNT, current);
        sectionTexts = result != null ? result : new SparseArray<String>();
        invalidate();
    }

    public void setOnProgressChangedListener(@Nullable OnProgressChangedListener onProgressChangedListener) {
        listener = onProgressChangedListener;
    }

    /** Sets the progress (clamped to 0–100) and tells the listener, with fromUser false. */
    public void setProgress(float newProgress) {
        progress = clamp(newProgress);
        invalidate();
        OnProgressChangedListener l = listener;
        if (l != null) {
            l.onProgressChanged(this, getProgress(), progress, false);
            l.getProgressOnFinally(this, getProgress(), progress, false);
        }
    }

    /** The progress rounded to a whole number, 0–100. */
    public int getProgress() {
        return Math.round(progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = Math.max(defaultWidth, getSuggestedMinimumWidth());
        int minHeight = Math.max(defaultHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(minWidth, widthMeasureSpec), resolveSize(minHeight, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadiusPressed;
    }

    private float trackRight() {
        return Math.max(trackLeft(), getWidth() - getPaddingRight() - thumbRadiusPressed);
    }

    private float trackY() {
        return getPaddingTop() + thumbRadiusPressed;
    }

    private float xForProgress(float value) {
        return trackLeft() + (trackRight() - trackLeft()) * (value - MIN) / (MAX - MIN);
    }

    private float progressForX(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0f) {
            return progress;
        }
        return clamp(MIN + (x - trackLeft()) / width * (MAX - MIN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        float y = trackY();
        float thumbX = xForProgress(progress);

        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(left, y, thumbX, y, fillPaint);

        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        float labelBaseline = y + thumbRadiusPressed + labelGap - fm.ascent;
        for (int i = 0; i < SECTION_COUNT; i++) {
            float sectionValue = MIN + (MAX - MIN) * i / (SECTION_COUNT - 1);
            float x = xForProgress(sectionValue);
            Paint markPaint = sectionValue <= progress ? fillPaint : trackPaint;
            canvas.drawCircle(x, y, markRadius, markPaint);

            String text = sectionTexts.get(i);
            if (text == null || text.isEmpty()) {
                continue;
            }
            float textWidth = labelPaint.measureText(text);
            float textX = x - textWidth / 2f;
            // Keep the label inside the view at both ends.
            textX = Math.max(getPaddingLeft(), Math.min(textX, getWidth() - getPaddingRight() - textWidth));
            canvas.drawText(text, textX, labelBaseline, labelPaint);
        }

        canvas.drawCircle(thumbX, y, dragging ? thumbRadiusPressed : thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = true;
                setPressed(true);
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    moveTo(event.getX());
                    endDrag();
                    performClick();
                    OnProgressChangedListener l = listener;
                    if (l != null) {
                        l.getProgressOnActionUp(this, getProgress(), progress);
                        l.getProgressOnFinally(this, getProgress(), progress, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag();
                    OnProgressChangedListener l = listener;
                    if (l != null) {
                        l.getProgressOnFinally(this, getProgress(), progress, true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float x) {
        float newProgress = progressForX(x);
        if (newProgress != progress) {
            progress = newProgress;
            invalidate();
            OnProgressChangedListener l = listener;
            if (l != null) {
                l.onProgressChanged(this, getProgress(), progress, true);
            }
        }
    }

    private void endDrag() {
        dragging = false;
        setPressed(false);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        invalidate();
    }

    private static float clamp(float value) {
        if (Float.isNaN(value)) {
            return MIN;
        }
        return Math.max(MIN, Math.min(MAX, value));
    }

    /** Labels before any customisation: each mark's value, "0", "25", "50", "75", "100". */
    private static SparseArray<String> defaultSectionTexts() {
        SparseArray<String> texts = new SparseArray<>();
        for (int i = 0; i < SECTION_COUNT; i++) {
            texts.put(i, String.valueOf(Math.round(MIN + (MAX - MIN) * i / (SECTION_COUNT - 1))));
        }
        return texts;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
