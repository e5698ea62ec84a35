/*
 * Connects CompleteUserInfoActivity's annotated fields and click handler to the views of its
 * layout, and undoes that link on unbind. The constructor looks up eleven views by id and stores
 * them in the activity's fields. It then attaches a debouncing click listener to eight more views,
 * each forwarding to the activity's single onClick. Those eight views are kept in fields of their
 * own so unbind can remove their listeners. unbind clears the activity's fields and listeners and
 * may be called only once.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class CompleteUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks a binding that has already been cleared.
     */
    private CompleteUserInfoActivity target;

    /**
     * Each of the eight view fields holds one clickable view until unbind removes its listener and
     * releases it.
     */
    private View view7f080040;
    private View view7f08005a;
    private View view7f080056;
    private View view7f08004a;
    private View view7f080058;
    private View view7f080054;
    private View view7f080048;
    private View view7f080047;

    @UiThread
    public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target) {
        // Uses the window's decor view as the root, so the id lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteUserInfoActivity_ViewBinding(final CompleteUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each quoted label names the field or method being bound, and the lookup uses it in its
        // error message when a required view is missing. The AsType form also checks the view's
        // class.
        target.actCompleteAvatarIv = Utils.findRequiredViewAsType(source, R.id.act_complete_avatar_iv, "field 'actCompleteAvatarIv'", ImageView.class);
        target.actCompleteNameTv = Utils.findRequiredViewAsType(source, R.id.act_complete_name_tv, "field 'actCompleteNameTv'", TextView.class);
        target.actEtCompleteName = Utils.findRequiredViewAsType(source, R.id.act_et_complete_name, "field 'actEtCompleteName'", EditText.class);
        target.actCompleteUserSexTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_sex_tv, "field 'actCompleteUserSexTv'", TextView.class);
        target.actCompleteUserBirthTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_birth_tv, "field 'actCompleteUserBirthTv'", TextView.class);
        target.actCompleteUserWorkdateTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_workdate_tv, "field 'actCompleteUserWorkdateTv'", TextView.class);
        target.actCompleteUserAddressTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_address_tv, "field 'actCompleteUserAddressTv'", TextView.class);
        target.actEtCompleteJob = Utils.findRequiredViewAsType(source, R.id.act_et_complete_job, "field 'actEtCompleteJob'", EditText.class);
        target.actCompleteUserSalarTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_salar_tv, "field 'actCompleteUserSalarTv'", TextView.class);
        target.actCompleteAccountInfoRecycler = Utils.findRequiredViewAsType(source, R.id.act_complete_account_info_recycler, "field 'actCompleteAccountInfoRecycler'", RecyclerView.class);
        target.tvAddMore = Utils.findRequiredViewAsType(source, R.id.act_add_more_photo_tv, "field 'tvAddMore'", TextView.class);
        // The same local variable is reused for each clickable view, and its value is copied into
        // a field right after each lookup.
        view = Utils.findRequiredView(source, R.id.act_complete_account_back, "method 'onClick'");
        view7f080040 = view;
        // All eight listeners call the same target.onClick, which tells the views apart by id.
        // DebouncingOnClickListener drops extra taps that arrive before it resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_complete_userinfo_avatar_linear, "method 'onClick'");
        view7f08005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_complete_user_sex, "method 'onClick'");
        view7f080056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_complete_user_birth, "method 'onClick'");
        view7f08004a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_complete_user_workdate, "method 'onClick'");
        view7f080058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_complete_user_salar, "method 'onClick'");
        view7f080054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_complete_user_address, "method 'onClick'");
        view7f080048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_complete_save, "method 'onClick'");
        view7f080047 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteUserInfoActivity target = this.target;
        // Guards against a second unbind; the target is cleared right after the check, so any
        // later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields drops its references to the views once the binding
        // ends.
        target.actCompleteAvatarIv = null;
        target.actCompleteNameTv = null;
        target.actEtCompleteName = null;
        target.actCompleteUserSexTv = null;
        target.actCompleteUserBirthTv = null;
        target.actCompleteUserWorkdateTv = null;
        target.actCompleteUserAddressTv = null;
        target.actEtCompleteJob = null;
        target.actCompleteUserSalarTv = null;
        target.actCompleteAccountInfoRecycler = null;
        target.tvAddMore = null;

        // Each listener is removed before its field is cleared, so a tap after unbind no longer
        // reaches the activity.
        view7f080040.setOnClickListener(null);
        view7f080040 = null;
        view7f08005a.setOnClickListener(null);
        view7f08005a = null;
        view7f080056.setOnClickListener(null);
        view7f080056 = null;
        view7f08004a.setOnClickListener(null);
        view7f08004a = null;
        view7f080058.setOnClickListener(null);
        view7f080058 = null;
        view7f080054.setOnClickListener(null);
        view7f080054 = null;
        view7f080048.setOnClickListener(null);
        view7f080048 = null;
        view7f080047.setOnClickListener(null);
        view7f080047 = null;
    }
}
