/*
 * Draws a 3×3 grid of dots, sized to the view's shorter side and centred in it, and turns a touch
 * gesture into an ordered list of distinct cells. A press clears any earlier pattern and tells the
 * listener a pattern has started. Each move adds the cell under the finger if its dot is hit and
 * the cell is not yet chosen. Lifting or cancelling hands the listener a copy of a non-empty
 * pattern. The pattern list and the drawn grid are kept in step, and clearPattern resets both,
 * either directly or after a delay; the display mode picks the colour of the chosen dots and
 * lines.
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

/** A 3×3 grid of dots; a finger drawn across them makes a pattern of cells. */
public class LockPatternView extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Cell> pattern = new ArrayList<>();
    /**
     * Mirrors pattern as a row/column grid, so onTouchEvent can reject an already chosen cell
     * without searching the list and onDraw can enlarge chosen dots.
     */
    private final boolean[][] drawn = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener onPatternListener;
    /**
     * Last touch position while the finger is down; fingerX of -1 means no finger, which hides the
     * trailing line in onDraw.
     */
    private float fingerX = -1;
    private float fingerY = -1;
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel a pending delayed clear.
     */
    private final Runnable clearPatternRunnable = this::clearPattern;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(8);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * Changes only the colour mode; the chosen cells stay as they are.
     */
    public void setPattern(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            java.util.Arrays.fill(row, false);
        }
        // Clearing also drops back from the error colour.
        displayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    public void postClearPatternRunnable(long delay) {
        // Any earlier pending clear is cancelled first, so only the latest delay counts.
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    private float cellSize() {
        // Each cell is a third of the shorter side so the grid stays square; on a 300×450 view a
        // cell is 100 px.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int column) {
        // The offset centres the square grid along the longer axis; on the 300×450 example
        // centerX(1) is 0 + 150 = 150 and centerY(1) is (450 - 300) / 2 + 150 = 225.
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (column + .5f);
    }

    private float centerY(int row) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (row + .5f);
    }

    /** The cell whose dot is under (x, y), or null. */
    private Cell hit(float x, float y) {
        // A touch hits a dot within a third of a cell from its centre, well beyond the drawn
        // radius of an eighth of a cell.
        float radius = cellSize() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= radius) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                // fall through: the first dot may be under the finger
            case MotionEvent.ACTION_MOVE:
                fingerX = event.getX();
                fingerY = event.getY();
                Cell cell = hit(fingerX, fingerY);
                // A cell is added only once, so passing over it again does nothing and a pattern
                // has at most nine cells. Cells the finger skips between two hits are not filled
                // in.
                if (cell != null && !drawn[cell.row][cell.column]) {
                    drawn[cell.row][cell.column] = true;
                    pattern.add(cell);
                }
                // Redraws on every move, hit or not, so the trailing line follows the finger.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fingerX = -1;
                invalidate();
                // A gesture that touched no dot reports nothing.
                if (!pattern.isEmpty() && onPatternListener != null) {
                    // Hands over a copy, so a later clearPattern does not empty the listener's
                    // list.
                    onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Chosen dots and lines take one colour in ERROR mode and another otherwise; unchosen dots
        // are always light grey.
        int color = displayMode == DisplayMode.ERROR ? Color.parseColor("#F4333C") : Color.parseColor("#2E86DE");
        float radius = cellSize() / 8;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(drawn[row][column] ? color : Color.LTGRAY);
                // Chosen dots are drawn 1.5 times larger; with 100 px cells that is 18.75 px
                // against 12.5 px.
                canvas.drawCircle(centerX(column), centerY(row), drawn[row][column] ? radius * 1.5f : radius, dotPaint);
            }
        }
        linePaint.setColor(color);
        // Joins consecutive cells in the order they were chosen, so the loop starts at the second
        // cell.
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        // While the finger is down and at least one cell is chosen, a line runs from the last cell
        // to the finger.
        if (fingerX >= 0 && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, linePaint);
        }
    }

    public static final class Cell {
        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Each call makes a new Cell, and Cell does not override equals, so compare row and column
         * rather than references.
         */
        public static Cell of(int row, int column) {
            return new Cell(row, column);
        }

        /** 0 to 8, row by row. */
        public int getIndex() {
            // Row-major numbering, so row 1, column 2 gives 5. LockPatternUtil hashes these
            // values, so changing the numbering would stop saved patterns from matching.
            return row * 3 + column;
        }
    }

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }
}
