/*
 * Shows a transparent frame with a coloured outline centred on a tap point. The outline is white
 * while focusing and turns green or red when a result arrives. One shared hide runnable is
 * cancelled and posted again on every call, so only the newest timer hides the view: 3.5 s after
 * startFocus if no result comes, or 1 s after a result.
 */
package com.no9.tzoba.camera.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** The focus frame: shown where the screen was tapped, green when focused, red when not, then hidden. */
public class FocusImageView extends AppCompatImageView {
    private final GradientDrawable frame = new GradientDrawable();
    /**
     * Kept as one instance so that removeCallbacks can find and cancel the pending hide.
     */
    private final Runnable hide = () -> setVisibility(View.GONE);

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setColor(Color.TRANSPARENT);
        setImageDrawable(frame);
        setVisibility(View.GONE);
    }

    public void startFocus(Point point) {
        // Cancels a hide left over from an earlier tap, so it cannot hide this new frame early.
        removeCallbacks(hide);
        frame.setStroke(4, Color.WHITE);
        // Centring uses the current size. If the view has not been laid out yet its width is 0,
        // and the frame's corner lands on the point instead.
        setX(point.x - getWidth() / 2f);
        setY(point.y - getHeight() / 2f);
        setVisibility(View.VISIBLE);
        postDelayed(hide, 3500);
    }

    public void onFocusSuccess() {
        frame.setStroke(4, Color.GREEN);
        removeCallbacks(hide);
        postDelayed(hide, 1000);
    }

    public void onFocusFailed() {
        frame.setStroke(4, Color.RED);
        removeCallbacks(hide);
        postDelayed(hide, 1000);
    }
}
