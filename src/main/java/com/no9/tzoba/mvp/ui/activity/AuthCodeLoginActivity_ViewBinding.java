/*
 * Connects AuthCodeLoginActivity's annotated fields and its onClick handler to views inside a
 * given root view, and undoes that in unbind. The constructor looks up each required id and stores
 * the two EditTexts and the send Button on the activity. It also keeps each clickable view in a
 * field so unbind can remove its listener later. Every click listener forwards to target.onClick,
 * which dispatches on the view id. unbind may run only once; it clears the activity's fields, the
 * listeners and its own references.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class AuthCodeLoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private AuthCodeLoginActivity target;

    /**
     * Clickable views are kept only so unbind can detach their listeners.
     */
    private View view7f0800c4;
    private View view7f0800f9;
    private View view7f08007e;
    private View view7f080036;
    private View view7f08007d;
    private View view7f08007f;
    private View view7f0800c9;

    @UiThread
    public AuthCodeLoginActivity_ViewBinding(AuthCodeLoginActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthCodeLoginActivity_ViewBinding(final AuthCodeLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the
        // description string names the field in that error.
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        target.actLoginPd = Utils.findRequiredViewAsType(source, R.id.act_login_pd, "field 'actLoginPd'", EditText.class);
        // The send button both fills a field and gets a click listener, so it is looked up once
        // and then cast separately.
        view = Utils.findRequiredView(source, R.id.act_send_auth_code, "field 'actRegistSendAuthcode' and method 'onClick'");
        target.actRegistSendAuthcode = Utils.castView(view, R.id.act_send_auth_code, "field 'actRegistSendAuthcode'", Button.class);
        view7f0800c9 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
        // handled, then forwards the click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_reset_password_back, "method 'onClick'");
        view7f0800c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_btn_login, "method 'onClick'");
        view7f0800f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_login_tv_forget_pd, "method 'onClick'");
        view7f08007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_login_tv_authcode_login, "method 'onClick'");
        view7f08007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_login_wx, "method 'onClick'");
        view7f08007f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_authcode_regist, "method 'onClick'");
        view7f080036 = view;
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
        AuthCodeLoginActivity target = this.target;
        // A second unbind fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginPhone = null;
        target.actLoginPd = null;
        target.actRegistSendAuthcode = null;

        // Removing the listeners stops the views from holding references back to the activity.
        view7f0800c9.setOnClickListener(null);
        view7f0800c9 = null;
        view7f0800c4.setOnClickListener(null);
        view7f0800c4 = null;
        view7f0800f9.setOnClickListener(null);
        view7f0800f9 = null;
        view7f08007e.setOnClickListener(null);
        view7f08007e = null;
        view7f08007d.setOnClickListener(null);
        view7f08007d = null;
        view7f08007f.setOnClickListener(null);
        view7f08007f = null;
        view7f080036.setOnClickListener(null);
        view7f080036 = null;
    }
}
