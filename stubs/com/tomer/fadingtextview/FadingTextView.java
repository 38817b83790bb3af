/*
 * Stand-in for the FadingTextView library, which no registry here serves: a text view that shows
 * the texts given to setTexts in turn, fading out and back in to the next one every few seconds
 * while it is attached to a window. Written from the app's callers only.
 */
package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FadingTextView extends AppCompatTextView {

    /** How long each text stays fully shown before the fade to the next one starts. */
    private static final long SHOW_MILLIS = 4000L;
    /** Length of each half of the change: fading out, then fading in. */
    private static final long FADE_MILLIS = 300L;

    @NonNull
    private String[] texts = new String[0];
    private int position;
    /** Bumped by every setTexts and detach, so stale fade steps do nothing. */
    private int generation;
    private boolean attached;

    private final Runnable startFade = new Runnable() {
        @Override
        public void run() {
            fadeToNext(generation);
        }
    };

    public FadingTextView(Context context) {
        super(context);
    }

    /**
     * The texts and timeout attributes are not read here, so a list given in a layout does not
     * cycle until setTexts is called; the library's view reads both.
     */
    public FadingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the given texts in turn, starting at once with the first. One text is just shown;
     * none clears the view.
     */
    public void setTexts(@NonNull String[] texts) {
        this.texts = texts.clone();
        position = 0;
        stopCycle();
        setAlpha(1f);
        setText(this.texts.length > 0 ? this.texts[0] : "");
        scheduleNext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        stopCycle();
        // A fade cut short by the detach must not leave the text hidden.
        setAlpha(1f);
        super.onDetachedFromWindow();
    }

    private void stopCycle() {
        generation++;
        removeCallbacks(startFade);
        animate().cancel();
    }

    private void scheduleNext() {
        removeCallbacks(startFade);
        if (attached && texts.length > 1) {
            postDelayed(startFade, SHOW_MILLIS);
        }
    }

    private void fadeToNext(final int cycle) {
        if (cycle != generation || !attached || texts.length < 2) {
            return;
        }
        animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (cycle != generation) {
                    return;
                }
                position = (position + 1) % texts.length;
                setText(texts[position]);
                animate().alpha(1f).setDuration(FADE_MILLIS).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (cycle == generation) {
                            scheduleNext();
                        }
                    }
                });
            }
        });
    }
}
