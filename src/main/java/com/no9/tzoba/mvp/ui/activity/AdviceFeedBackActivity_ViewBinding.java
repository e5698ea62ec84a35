/*
 * Binds AdviceFeedBackActivity's five annotated fields to views in its layout and sends clicks on
 * the back and submit views to the activity's onClick through debounced listeners. unbind nulls
 * the fields and removes both listeners, using the views kept in view7f0800cb (back) and
 * view7f08002f (submit).
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class AdviceFeedBackActivity_ViewBinding implements Unbinder {
    private AdviceFeedBackActivity target;

    private View view7f0800cb;
    private View view7f08002f;

    @UiThread
    public AdviceFeedBackActivity_ViewBinding(AdviceFeedBackActivity target) {
        // Using the decor view as the root makes the lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdviceFeedBackActivity_ViewBinding(final AdviceFeedBackActivity target, View source) {
        this.target = target;

        View view;
        // This view is both a field and a click target, so it is found once, cast for the field,
        // and kept so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.act_setting_back, "field 'actSettingBack' and method 'onClick'");
        target.actSettingBack = Utils.castView(view, R.id.act_setting_back, "field 'actSettingBack'", ImageView.class);
        view7f0800cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_advice_feedback_commit, "field 'actAdviceFeedbackCommit' and method 'onClick'");
        target.actAdviceFeedbackCommit = Utils.castView(view, R.id.act_advice_feedback_commit, "field 'actAdviceFeedbackCommit'", TextView.class);
        view7f08002f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.actAdviceEd = Utils.findRequiredViewAsType(source, R.id.act_advice_ed, "field 'actAdviceEd'", EditText.class);
        target.actAdviceContactWay = Utils.findRequiredViewAsType(source, R.id.act_advice_contact_way, "field 'actAdviceContactWay'", EditText.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.act_describe_total_tv, "field 'tvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdviceFeedBackActivity target = this.target;
        // target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actSettingBack = null;
        target.actAdviceFeedbackCommit = null;
        target.actAdviceEd = null;
        target.actAdviceContactWay = null;
        target.tvTotal = null;

        // Detaching the listeners stops the views from keeping the activity reachable through them
        // after unbinding.
        view7f0800cb.setOnClickListener(null);
        view7f0800cb = null;
        view7f08002f.setOnClickListener(null);
        view7f08002f = null;
    }
}
