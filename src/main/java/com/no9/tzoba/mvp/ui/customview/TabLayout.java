/*
 * Builds one equally wide TextView tab per page from the adapter's page titles and colours the tab
 * of the pager's current item. setupWithViewPager must run before any tab exists, because populate
 * and the tab click handlers read viewPager. Tabs are rebuilt when the pager's adapter is
 * replaced, and reselected when a page is selected.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.no9.tzoba.R;

/** A row of tabs named by the pager's page titles; the current one is marked, a tap turns to it. */
public class TabLayout extends LinearLayout {
    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One tab per page, titled by the pager's adapter, now or when the adapter is set later. */
    public void setupWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        populate(pager.getAdapter());
        pager.addOnAdapterChangeListener((view, oldAdapter, newAdapter) -> populate(newAdapter));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void populate(PagerAdapter adapter) {
        removeAllViews();
        // A null adapter leaves the row empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // Each tab captures its own position, so a tap turns to that tab's page.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Marks the current page straight away, because onPageSelected does not fire for the page
        // already shown.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            // The selected tab takes the login colour resource and the rest are grey.
            tab.setTextColor(i == position ? ContextCompat.getColor(getContext(), R.color.login) : Color.GRAY);
        }
    }
}
