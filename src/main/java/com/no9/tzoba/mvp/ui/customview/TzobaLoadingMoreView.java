/*
 * Tells the load-more adapter which layout to inflate as the list footer and which child id in it
 * to show for each state: loading, failed and no more data.
 */
package com.no9.tzoba.mvp.ui.customview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.no9.tzoba.R;

/** The lists' load-more footer: loading, failed (tap to retry) or no more. */
public class TzobaLoadingMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        // All three ids returned below must exist in this layout.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
