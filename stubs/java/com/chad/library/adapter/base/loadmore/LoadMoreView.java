/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), whose 2.x API no registry serves: only the members this app calls. */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

/** The load-more footer: one of its three views shows, by status. */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        // In STATUS_DEFAULT this stub shows the loading view, while the library's LoadMoreView
        // hides all three views in that status.
        show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING || mLoadMoreStatus == STATUS_DEFAULT);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        int endId = getLoadEndViewId();
        if (endId != 0) {
            show(holder, endId, mLoadMoreStatus == STATUS_END);
        }
    }

    private static void show(BaseViewHolder holder, int id, boolean visible) {
        holder.getView(id).setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0;
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
