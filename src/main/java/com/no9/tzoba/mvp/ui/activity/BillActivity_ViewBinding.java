/*
 * Binds BillActivity's views by id from a root view and sends the back button's clicks to its
 * onClick; unbind clears these links again. The back ImageView is both stored on the activity and
 * kept here so its listener can be removed, while the other four views are only assigned. Nulling
 * the fields in unbind is what lets queryBillFailed detect a cleared screen.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;

    private View view7f080038;

    @UiThread
    public BillActivity_ViewBinding(BillActivity target) {
        // Binds against the window's decor view, which covers the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillActivity_ViewBinding(final BillActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.act_bill_back, "field 'actBillBack' and method 'onClick'");
        target.actBillBack = Utils.castView(view, R.id.act_bill_back, "field 'actBillBack'", ImageView.class);
        view7f080038 = view;
        // Clicks are debounced before they reach onClick, which finishes the activity for this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.actBillExpend = Utils.findRequiredViewAsType(source, R.id.act_bill_expend, "field 'actBillExpend'", TextView.class);
        target.actBillIncom = Utils.findRequiredViewAsType(source, R.id.act_bill_incom, "field 'actBillIncom'", TextView.class);
        target.actBillRecycler = Utils.findRequiredViewAsType(source, R.id.act_bill_recycler, "field 'actBillRecycler'", RecyclerView.class);
        target.billSwipe = Utils.findRequiredViewAsType(source, R.id.act_bill_swipe, "field 'billSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillActivity target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actBillBack = null;
        target.actBillExpend = null;
        target.actBillIncom = null;
        target.actBillRecycler = null;
        target.billSwipe = null;

        view7f080038.setOnClickListener(null);
        view7f080038 = null;
    }
}
