/*
 * Draws a list of letters in equal-height cells down the view and highlights the touched one. A
 * touch maps its height to a cell index, reporting the index and letter only when the cell
 * changes, and lifting or cancelling clears the highlight and reports the end.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A column of section letters; touching one reports its index and letter, letting go reports the end. */
public class LetterSlidBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private OnLetterTouchListener listener;
    /**
     * -1 means no letter is touched.
     */
    private int touched = -1;

    public LetterSlidBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp turned into pixels, so the text follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> sections) {
        letters.clear();
        // Copied into the view's own list, so later changes to the caller's list do not show.
        letters.addAll(sections);
        invalidate();
    }

    public void setOnLetterTouchListener(OnLetterTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float cell = getHeight() / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touched ? Color.parseColor("#2E86DE") : Color.DKGRAY);
            // Subtracting half of ascent plus descent moves the baseline so the glyph sits centred
            // in its cell.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        // With a height of 260 and 26 letters, y = 135 gives 13.5, truncated to 13. The clamp
        // keeps drags above or below the view on the first or last letter.
        int index = Math.max(0, Math.min(letters.size() - 1, (int) (event.getY() / getHeight() * letters.size())));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            if (listener != null) {
                listener.onTouchEnd();
            }
        } else if (index != touched) {
            touched = index;
            if (listener != null) {
                listener.onLetterTouch(index, letters.get(index));
            }
        }
        invalidate();
        // Returning true keeps the move and up events of this gesture coming to the view.
        return true;
    }

    public interface OnLetterTouchListener {
        void onLetterTouch(int section, String letter);

        void onTouchEnd();
    }
}
