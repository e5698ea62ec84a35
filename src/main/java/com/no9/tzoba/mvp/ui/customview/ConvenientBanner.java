/*
 * A full-size ViewPager sits under a row of indicator dots centred along the bottom. setPages
 * installs an adapter that builds each page from a new holder and reports taps by position. If
 * drawables were given earlier, setPages also rebuilds the dots. The pager's page-change listener
 * repaints the dots. While turning is on, a posted runnable moves to the next page and reposts
 * itself. stopTurning, also called on detach, cancels it.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.no9.tzoba.mvp.ui.holder.CBViewHolderCreator;
import com.no9.tzoba.mvp.ui.holder.Holder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages made by holders: a dot for each page (the second drawable marks the current
 * one), turning by itself at a fixed interval, and reporting a tapped page.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    /**
     * The adapter reads this field on every call, so it holds the list passed to setPages as
     * given; it is never null.
     */
    private List<T> datas = new ArrayList<>();
    /**
     * Remembered so that setPages can rebuild the dots when the number of pages changes.
     */
    private int[] pageIndicatorId;
    private OnItemClickListener onItemClickListener;
    private long turningTime;
    private boolean turning;

    /**
     * Advances one page and wraps around: with 3 pages, page 2 goes to (2 + 1) % 3 = 0. It reposts
     * only while turning is on and there is more than one page, so a single page, or stopTurning,
     * ends the chain.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (turning && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // Raw pixels, not dp.
        lp.setMargins(10, 10, 10, 10);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, final List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ConvenientBanner.this.datas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Each page gets a fresh holder, and the tap listener captures this page's adapter
                // position.
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, ConvenientBanner.this.datas.get(position));
                view.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object returned by instantiateItem is the view itself, which is why
                // isViewFromObject compares by identity and this removes it directly.
                container.removeView((View) object);
            }
        });
        // This lets setPageIndicator be called before or after setPages: a call made before data
        // arrives creates no dots, so the dots are rebuilt here for the new count.
        if (pageIndicatorId != null) {
            setPageIndicator(pageIndicatorId);
        }
        return this;
    }

    /** Drawables of a dot: [0] other pages, [1] the current page. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        this.pageIndicatorId = pageIndicatorId;
        indicator.removeAllViews();
        dots.clear();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicator.addView(dot);
            dots.add(dot);
        }
        showDot(viewPager.getCurrentItem());
        return this;
    }

    /**
     * Does nothing while there are no dots, so page changes before setPageIndicator never read
     * pageIndicatorId.
     */
    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(pageIndicatorId[i == position ? 1 : 0]);
        }
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Passing 0 removes a rule, so only the chosen horizontal rule is left;
        // ALIGN_PARENT_BOTTOM from the constructor stays.
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicator.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** How long one slide takes, in milliseconds. */
    public void setScrollDuration(final int duration) {
        // Swaps ViewPager's private mScroller for one whose startScroll ignores the requested
        // duration and always uses the given one, so every slide it drives takes that long. If the
        // field cannot be reached, the stack trace is printed and the default scroller stays.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        // Clearing any earlier post first keeps repeated calls from queuing two runnables that
        // would turn twice as fast.
        stopTurning();
        turning = true;
        turningTime = autoTurningTime;
        // The first turn comes one interval after the call, not at once.
        postDelayed(turn, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting runnable once the banner leaves the window.
        stopTurning();
    }

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }
}
