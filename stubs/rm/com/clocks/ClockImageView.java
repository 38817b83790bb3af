/*
 * Stand-in for the Clocks library, which no registry here serves: an image view that draws a clock
 * face (a round frame and an hours and a minutes hand) over its drawable, and whose hands can be
 * set turning without end by animateIndeterminate(). Written from the app's callers only; it does
 * not use the library R class kept in this package.
 */
package rm.com.clocks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ClockImageView extends AppCompatImageView {

    /** One full turn of the minutes hand; the hours hand takes twelve times as long. */
    private static final long MINUTES_TURN_MILLIS = 2000L;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int defaultSize;

    /** Hand angles in degrees, clockwise from twelve o'clock. Starts at ten past ten. */
    private float minutesAngle = 60f;
    private float hoursAngle = 305f;
    /** Hours angle at the start of the current turn of the minutes hand. */
    private float hoursAtTurnStart;

    @Nullable
    private ValueAnimator indeterminate;
    private boolean indeterminateWanted;

    public ClockImageView(Context context) {
        this(context, null);
    }

    public ClockImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = themeColor(context, android.R.attr.textColorPrimary, Color.BLACK);
        framePaint.setColor(color);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp(3));
        handPaint.setColor(color);
        handPaint.setStyle(Paint.Style.STROKE);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        handPaint.setStrokeWidth(dp(3));
        defaultSize = Math.round(dp(48));
    }

    /** Sets both hands turning for as long as the view is attached; the hours hand goes 12 times slower. */
    public void animateIndeterminate() {
        indeterminateWanted = true;
        startIndeterminate();
    }

    private void startIndeterminate() {
        if (indeterminate != null) {
            indeterminate.cancel();
        }
        final float startMinutes = minutesAngle;
        hoursAtTurnStart = hoursAngle;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(MINUTES_TURN_MILLIS);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float turned = (Float) animation.getAnimatedValue();
                minutesAngle = (startMinutes + turned) % 360f;
                hoursAngle = (hoursAtTurnStart + turned / 12f) % 360f;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each full turn of the minutes hand moves the hours hand on by one hour.
                hoursAtTurnStart = (hoursAtTurnStart + 30f) % 360f;
            }
        });
        indeterminate = animator;
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indeterminateWanted && (indeterminate == null || !indeterminate.isStarted())) {
            startIndeterminate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indeterminate != null) {
            indeterminate.cancel();
            indeterminate = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int size = defaultSize + Math.max(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(contentWidth, contentHeight) / 2f - framePaint.getStrokeWidth() / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        canvas.drawCircle(cx, cy, radius, framePaint);
        drawHand(canvas, cx, cy, radius * 0.5f, hoursAngle);
        drawHand(canvas, cx, cy, radius * 0.75f, minutesAngle);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float length, float angleDegrees) {
        double radians = Math.toRadians(angleDegrees);
        float endX = cx + (float) (Math.sin(radians) * length);
        float endY = cy - (float) (Math.cos(radians) * length);
        canvas.drawLine(cx, cy, endX, endY, handPaint);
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
