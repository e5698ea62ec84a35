/*
 * Pages through a fixed list of ImageViews in a ViewPager. Each page's view is added to the
 * container when instantiated and removed when destroyed. The view itself is the page key, which
 * makes isViewFromObject an identity check. Only a tap on the page at position 2 reaches the
 * SplashClickListener.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SplashAdapter extends PagerAdapter {
    List<ImageView> mListViews;
    SplashClickListener listener;

    public SplashAdapter(List<ImageView> mListViews) {
        this.mListViews=mListViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));
    }


    public interface SplashClickListener {
        void click();
    }

    public void setListener(SplashClickListener listener){
        this.listener=listener;
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        mListViews.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must be called before the third page can be tapped, because listener
                // is called directly.
                if(position==2)
                listener.click();
            }
        });
        container.addView(mListViews.get(position));
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
