/*
 * Draws one grey dot per page of the attached ViewPager and a white rounded bar whose position
 * follows the pager's scroll, so the bar slides between dots during a swipe. Page-scroll callbacks
 * store the fractional page position in offset and trigger a redraw.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A dot a page, and a bar that slides smoothly along with the pager. */
public class SmoothTransIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private float offset;

    public SmoothTransIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Page index plus fraction; halfway from page 1 to page 2 gives 1.5, which places
                // the bar midway between their dots.
                offset = position + positionOffset;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a pager with an adapter is set.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        // Dots are four radii apart and centred; a height of 40 gives radius 10 and gap 40, so 3
        // dots on a 300 px view start at (300 - 80) / 2 = 110, with dots at 110, 150 and 190.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + gap * i, cy, radius, paint);
        }
        paint.setColor(Color.WHITE);
        // The bar is three radii wide and two radii tall, centred on the interpolated position.
        float x = start + gap * offset;
        canvas.drawRoundRect(x - radius * 1.5f, cy - radius, x + radius * 1.5f, cy + radius, radius, radius, paint);
    }
}
