/*
 * Animates the text through the whole numbers between the values given to setInteger, using an int
 * ValueAnimator. start reads the current from, to and duration, so set them before calling it.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Counts up from one whole number to another over a duration. */
public class RiseNumberTextView extends AppCompatTextView {
    private int from;
    private int to;
    private long duration = 1000;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInteger(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public void setDuration(long duration) {
        // Negative durations become 0, because ValueAnimator rejects a negative duration with an
        // exception.
        this.duration = Math.max(0, duration);
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
        // Shows the start value at once, so the old text does not remain until the first animation
        // frame.
        setText(String.valueOf(from));
        animator.start();
    }
}
