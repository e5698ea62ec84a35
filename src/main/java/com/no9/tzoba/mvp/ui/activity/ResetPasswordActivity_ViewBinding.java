/*
 * Connects ResetPasswordActivity to its layout: the constructor finds each view by id under a root
 * view, stores it in the activity's field, and gives the four clickable views listeners that all
 * forward to the activity's onClick. The clickable views are also kept in the view fields so
 * unbind can detach their listeners and null everything, after which a second unbind throws.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    /**
     * Holds the send-code button so unbind can remove its listener; the other three view fields do
     * the same for the eye icon and the back and complete views.
     */
    private View view7f0800c6;

    private View view7f0800fc;

    private View view7f0800c4;

    private View view7f0800c5;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view makes the lookup fail, and the quoted text names the
        // field in that failure.
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        target.actResetEtAuthCode = Utils.findRequiredViewAsType(source, R.id.act_reset_et_auth_code, "field 'actResetEtAuthCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.act_reset_send_authcode, "field 'actRegistSendAuthcode' and method 'onClick'");
        target.actRegistSendAuthcode = Utils.castView(view, R.id.act_reset_send_authcode, "field 'actRegistSendAuthcode'", Button.class);
        view7f0800c6 = view;
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself
        // on the next main-thread pass, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.actLoginPd = Utils.findRequiredViewAsType(source, R.id.act_login_pd, "field 'actLoginPd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_login_pd_eye, "field 'activityLoginPdEye' and method 'onClick'");
        target.activityLoginPdEye = Utils.castView(view, R.id.activity_login_pd_eye, "field 'activityLoginPdEye'", ImageView.class);
        view7f0800fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Back and complete have no field in the activity, so their views are kept only here, for
        // unbind.
        view = Utils.findRequiredView(source, R.id.act_reset_password_back, "method 'onClick'");
        view7f0800c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_reset_password_comlete, "method 'onClick'");
        view7f0800c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // target doubles as the bound flag: it is nulled right after this check, so a repeat call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginPhone = null;
        target.actResetEtAuthCode = null;
        target.actRegistSendAuthcode = null;
        target.actLoginPd = null;
        target.activityLoginPdEye = null;

        // Listeners are cleared before the references go, so the views stop calling onClick on the
        // activity.
        view7f0800c6.setOnClickListener(null);
        view7f0800c6 = null;
        view7f0800fc.setOnClickListener(null);
        view7f0800fc = null;
        view7f0800c4.setOnClickListener(null);
        view7f0800c4 = null;
        view7f0800c5.setOnClickListener(null);
        view7f0800c5 = null;
    }
}
