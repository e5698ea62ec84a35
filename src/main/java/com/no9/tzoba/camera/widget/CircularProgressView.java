/*
 * Draws a round record button with a filled disc and a ring around it. The disc changes colour
 * once progress is above zero. The ring shows progress out of total as a clockwise arc starting at
 * the top. setTotal and setProgress only store a value and call postInvalidate, so onDraw always
 * reads both fields on the UI thread.
 */
package com.no9.tzoba.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The record button: a round button with a ring that fills as the recording goes on. */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Defaults to 100 and setTotal never lets it drop below 1, so the division in onDraw never
     * divides by zero.
     */
    private int total = 100;
    /**
     * Volatile because it may be written from any thread and is read by onDraw on the UI thread.
     */
    private volatile int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setTotal(int total) {
        // Clamps to at least 1, so setTotal(0) or a negative total becomes 1.
        this.total = Math.max(1, total);
        postInvalidate();
    }

    /** May be called from any thread. */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the shorter side. For a 120 px square the stroke is 10 and
        // the disc radius is 60 - 20 = 40, which leaves a gap inside the ring.
        float stroke = size / 12;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progress > 0 ? Color.parseColor("#F4333C") : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2 - stroke * 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        // Insets the arc's bounds by one stroke width inside the centred square. The stroke is
        // centred on that edge, so the whole ring stays inside the view.
        oval.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF6F00"));
        // Starts at -90 degrees, which is twelve o'clock. The sweep is 360 * min(progress, total)
        // / total in float maths, so progress 25 of 100 gives 90 degrees, and progress above total
        // is held at a full circle.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, total) / total, false, paint);
    }
}
