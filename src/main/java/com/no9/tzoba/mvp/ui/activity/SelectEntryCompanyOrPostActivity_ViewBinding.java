/*
 * Connects SelectEntryCompanyOrPostActivity to its layout: the back view gets a listener calling
 * the activity's onClick, and the recycler and swipe layout are found by id and stored in the
 * activity's fields. unbind nulls those fields and the listener, and it throws on a second call
 * because target is nulled on the first.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class SelectEntryCompanyOrPostActivity_ViewBinding implements Unbinder {
    private SelectEntryCompanyOrPostActivity target;

    /**
     * Kept so unbind can detach the back view's listener.
     */
    private View view7f0800d9;

    @UiThread
    public SelectEntryCompanyOrPostActivity_ViewBinding(SelectEntryCompanyOrPostActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectEntryCompanyOrPostActivity_ViewBinding(final SelectEntryCompanyOrPostActivity target,
                                                        View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.act_web_back, "field 'actWebBack' and method 'onClick'");
        target.actWebBack = Utils.castView(view, R.id.act_web_back, "field 'actWebBack'", ImageView.class);
        view7f0800d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.actSelectRecycler = Utils.findRequiredViewAsType(source, R.id.act_select_recycler, "field 'actSelectRecycler'", RecyclerView.class);
        target.actSelectSwipe = Utils.findRequiredViewAsType(source, R.id.act_select_swipe, "field 'actSelectSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectEntryCompanyOrPostActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actWebBack = null;
        target.actSelectRecycler = null;
        target.actSelectSwipe = null;

        // Without this the back view would keep a listener that calls onClick on the cleared
        // activity.
        view7f0800d9.setOnClickListener(null);
        view7f0800d9 = null;
    }
}
