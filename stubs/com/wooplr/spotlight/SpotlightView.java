/*
 * Stand-in for the Spotlight library, which no registry here serves: a one-time intro overlay
 * that dims the activity, leaves a clear circle around a target view, and explains it with a
 * heading and a subheading joined to the circle by a line and an arc. Each usage id is shown once,
 * recorded in the SharedPreferences file "spotlight"; clearing that file brings the intros back.
 * Written from the app's callers only.
 */
package com.wooplr.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpotlightView extends FrameLayout {

    /** Name of the SharedPreferences file that records which usage ids were shown. */
    static final String PREFS_NAME = "spotlight";

    /** Collects the settings of one intro; show() puts it on screen. */
    public static class Builder {
        private final Activity activity;
        private final Config config = new Config();

        /**
         * This builder has no setListener or setTypeface, both offered by the library's builder,
         * so no callback reports the user's click on the intro.
         */
        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public Builder introAnimationDuration(long millis) {
            config.introAnimationDuration = Math.max(0L, millis);
            return this;
        }

        public Builder enableRevealAnimation(boolean enable) {
            config.revealAnimation = enable;
            return this;
        }

        public Builder performClick(boolean performClick) {
            config.performClick = performClick;
            return this;
        }

        public Builder fadeinTextDuration(long millis) {
            config.fadeinTextDuration = Math.max(0L, millis);
            return this;
        }

        public Builder headingTvColor(int color) {
            config.headingColor = color;
            return this;
        }

        public Builder headingTvSize(int sizeSp) {
            config.headingSizeSp = sizeSp;
            return this;
        }

        public Builder headingTvText(CharSequence text) {
            config.headingText = text;
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            config.subHeadingColor = color;
            return this;
        }

        public Builder subHeadingTvSize(int sizeSp) {
            config.subHeadingSizeSp = sizeSp;
            return this;
        }

        public Builder subHeadingTvText(CharSequence text) {
            config.subHeadingText = text;
            return this;
        }

        public Builder maskColor(int color) {
            config.maskColor = color;
            return this;
        }

        public Builder target(View target) {
            config.target = target;
            return this;
        }

        public Builder lineAnimDuration(long millis) {
            config.lineAnimDuration = Math.max(0L, millis);
            return this;
        }

        public Builder lineAndArcColor(int color) {
            config.lineAndArcColor = color;
            return this;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            config.dismissOnTouch = dismiss;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismiss) {
            config.dismissOnBackPress = dismiss;
            return this;
        }

        public Builder enableDismissAfterShown(boolean enable) {
            config.dismissAfterShown = enable;
            return this;
        }

        public Builder usageId(String usageId) {
            config.usageId = usageId;
            return this;
        }

        /**
         * Adds the intro over the activity's decor view and records its usage id, or does nothing
         * and returns null when that id was shown before. Without a usage id it always shows.
         */
        @Nullable
        public SpotlightView show() {
            if (config.target == null) {
                throw new IllegalStateException("SpotlightView needs a target view");
            }
            SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (config.usageId != null) {
                if (prefs.getBoolean(config.usageId, false)) {
                    return null;
                }
                prefs.edit().putBoolean(config.usageId, true).apply();
            }
            SpotlightView view = new SpotlightView(activity, config.copy());
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }

    private static final class Config {
        long introAnimationDuration = 400L;
        boolean revealAnimation = true;
        boolean performClick;
        long fadeinTextDuration = 400L;
        int headingColor = Color.WHITE;
        int headingSizeSp = 24;
        CharSequence headingText = "";
        int subHeadingColor = Color.WHITE;
        int subHeadingSizeSp = 16;
        CharSequence subHeadingText = "";
        int maskColor = 0xB4000000;
        View target;
        long lineAnimDuration = 300L;
        int lineAndArcColor = Color.WHITE;
        boolean dismissOnTouch = true;
        boolean dismissOnBackPress;
        boolean dismissAfterShown;
        String usageId;

        Config copy() {
            Config c = new Config();
            c.introAnimationDuration = introAnimationDuration;
            c.revealAnimation = revealAnimation;
            c.performClick = performClick;
            c.fadeinTextDuration = fadeinTextDuration;
            c.headingColor = headingColor;
            c.headingSizeSp = headingSizeSp;
            c.headingText = headingText;
            c.subHeadingColor = subHeadingColor;
            c.subHeadingSizeSp = subHeadingSizeSp;
            c.subHeadingText = subHeadingText;
            c.maskColor = maskColor;
            c.target = target;
            c.lineAnimDuration = lineAnimDuration;
            c.lineAndArcColor = lineAndArcColor;
            c.dismissOnTouch = dismissOnTouch;
            c.dismissOnBackPress = dismissOnBackPress;
            c.dismissAfterShown = dismissAfterShown;
            c.usageId = usageId;
            return c;
        }
    }

    private final Config config;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final Path revealPath = new Path();
    private final RectF arcBounds = new RectF();
    private final LinearLayout textBox;

    private final float holePadding;
    private final float lineLength;
    private final float arcGap;
    private final float sideMargin;

    /** Target bounds in this view's coordinates; null until the target has been laid out. */
    @Nullable
    private RectF targetRect;
    private float centerX;
    private float centerY;
    private float holeRadius;
    private boolean textBelow;

    private float revealFraction;
    private float lineFraction;
    @Nullable
    private AnimatorSet intro;
    private boolean shown;
    private boolean dismissed;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    locateTarget();
                }
            };

    private SpotlightView(@NonNull Context context, @NonNull Config config) {
        super(context);
        this.config = config;
        setWillNotDraw(false);

        holePadding = dp(8);
        lineLength = dp(48);
        arcGap = dp(6);
        sideMargin = dp(24);

        maskPaint.setColor(config.maskColor);
        maskPaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(config.lineAndArcColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        TextView heading = new TextView(context);
        heading.setText(config.headingText);
        heading.setTextColor(config.headingColor);
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.headingSizeSp);
        heading.setTypeface(Typeface.DEFAULT_BOLD);

        TextView subHeading = new TextView(context);
        subHeading.setText(config.subHeadingText);
        subHeading.setTextColor(config.subHeadingColor);
        subHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.subHeadingSizeSp);

        textBox = new LinearLayout(context);
        textBox.setOrientation(LinearLayout.VERTICAL);
        textBox.addView(heading, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textBox.addView(subHeading, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textBox.setAlpha(0f);
        textBox.setVisibility(INVISIBLE);
        addView(textBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (config.dismissOnBackPress) {
            setFocusableInTouchMode(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if (config.dismissOnBackPress) {
            requestFocus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (intro != null) {
            intro.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Finds the target on screen; the first time it is found the intro animation starts. */
    private void locateTarget() {
        View target = config.target;
        if (dismissed || target.getWindowToken() == null || target.getWidth() == 0 || target.getHeight() == 0
                || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int[] targetOnScreen = new int[2];
        int[] selfOnScreen = new int[2];
        target.getLocationOnScreen(targetOnScreen);
        getLocationOnScreen(selfOnScreen);
        float left = targetOnScreen[0] - selfOnScreen[0];
        float top = targetOnScreen[1] - selfOnScreen[1];
        RectF rect = new RectF(left, top, left + target.getWidth(), top + target.getHeight());
        if (rect.equals(targetRect)) {
            return;
        }
        targetRect = rect;
        centerX = rect.centerX();
        centerY = rect.centerY();
        holeRadius = Math.max(rect.width(), rect.height()) / 2f + holePadding;
        placeText();
        invalidate();
        if (intro == null) {
            startIntro();
        }
    }

    /** Puts the texts below the circle when the target is in the upper half, else above it. */
    private void placeText() {
        LayoutParams lp = (LayoutParams) textBox.getLayoutParams();
        textBelow = centerY < getHeight() / 2f;
        lp.leftMargin = Math.round(sideMargin);
        lp.rightMargin = Math.round(sideMargin);
        if (textBelow) {
            lp.gravity = Gravity.TOP;
            lp.topMargin = Math.round(centerY + holeRadius + lineLength + arcGap);
            lp.bottomMargin = 0;
        } else {
            lp.gravity = Gravity.BOTTOM;
            lp.topMargin = 0;
            lp.bottomMargin = Math.round(getHeight() - (centerY - holeRadius - lineLength - arcGap));
        }
        textBox.setLayoutParams(lp);
    }

    private void startIntro() {
        ValueAnimator appear;
        if (config.revealAnimation) {
            appear = ValueAnimator.ofFloat(0f, 1f);
            appear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The mask spreads out from the target while it fades in.
                    revealFraction = (Float) animation.getAnimatedValue();
                    setAlpha(revealFraction);
                    invalidate();
                }
            });
        } else {
            revealFraction = 1f;
            appear = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
        }
        appear.setDuration(config.introAnimationDuration);

        ValueAnimator line = ValueAnimator.ofFloat(0f, 1f);
        line.setDuration(config.lineAnimDuration);
        line.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lineFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });

        ObjectAnimator text = ObjectAnimator.ofFloat(textBox, View.ALPHA, 0f, 1f);
        text.setDuration(config.fadeinTextDuration);
        text.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                textBox.setVisibility(VISIBLE);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(appear, line, text);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                revealFraction = 1f;
                lineFraction = 1f;
                textBox.setVisibility(VISIBLE);
                textBox.setAlpha(1f);
                setAlpha(1f);
                shown = true;
                invalidate();
            }
        });
        intro = set;
        set.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targetRect == null) {
            return;
        }
        maskPath.reset();
        maskPath.addCircle(centerX, centerY, holeRadius, Path.Direction.CW);
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);

        if (revealFraction < 1f) {
            float farX = Math.max(centerX, getWidth() - centerX);
            float farY = Math.max(centerY, getHeight() - centerY);
            float revealRadius = (float) Math.hypot(farX, farY) * revealFraction;
            revealPath.reset();
            revealPath.addCircle(centerX, centerY, revealRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(revealPath);
            canvas.drawPath(maskPath, maskPaint);
            canvas.restore();
        } else {
            canvas.drawPath(maskPath, maskPaint);
        }

        if (lineFraction > 0f) {
            // An arc round the hole, opening from the side the line leaves on, and the line
            // itself growing from the arc towards the texts.
            float arcRadius = holeRadius + arcGap;
            arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
            float startAngle = textBelow ? 90f : 270f;
            canvas.drawArc(arcBounds, startAngle, 300f * lineFraction, false, linePaint);

            float startY = textBelow ? centerY + arcRadius : centerY - arcRadius;
            float length = lineLength * lineFraction;
            float endY = textBelow ? startY + length : startY - length;
            canvas.drawLine(centerX, startY, centerX, endY, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (targetRect == null || dismissed) {
            // Not on screen yet: let touches reach the views underneath.
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /**
     * A tap while the intro is still animating, when dismissing only after it is shown, finishes
     * the animation; otherwise it dismisses the intro if dismissOnTouch was set.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        if (targetRect == null || dismissed) {
            return false;
        }
        if (config.dismissAfterShown && !shown) {
            if (intro != null) {
                intro.end();
            }
            return true;
        }
        if (config.dismissOnTouch) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (config.dismissOnBackPress && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !dismissed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Removes the overlay and, when asked to, passes the click on to the target. */
    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (intro != null) {
            intro.cancel();
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (config.performClick) {
            config.target.performClick();
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
