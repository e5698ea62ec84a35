/*
 * Subclasses get the same load-more footer. Each of the three constructors hands its arguments to
 * BaseQuickAdapter and then installs a new TzobaLoadingMoreView. The class is package-private, so
 * subclasses must live in this package.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.no9.tzoba.mvp.ui.customview.TzobaLoadingMoreView;

import java.util.List;

/**
 * 为了统一加载更多的UI 所以写个类来继承baseQuickAdapter
 */
abstract class TzobaAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public TzobaAdapter(Context context, int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        this.setLoadMoreView(new TzobaLoadingMoreView());
    }

    public TzobaAdapter(@Nullable List<T> data) {
        super(data);
        this.setLoadMoreView(new TzobaLoadingMoreView());
    }

    public TzobaAdapter(int layoutResId) {
        super(layoutResId);
        this.setLoadMoreView(new TzobaLoadingMoreView());
    }

    /**
     * Both overrides only delegate to BaseQuickAdapter. A later setLoadMoreView call replaces the
     * view installed by the constructor.
     */
    @Override
    public int setFooterView(View view) {
        return super.setFooterView(view);
    }

    @Override
    public void setLoadMoreView(LoadMoreView loadingView) {
        super.setLoadMoreView(loadingView);
    }
}
