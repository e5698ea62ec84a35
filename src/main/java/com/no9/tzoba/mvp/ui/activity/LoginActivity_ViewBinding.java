/*
 * Connects LoginActivity's view fields to the views in its layout and routes their clicks. The
 * constructor looks up each id in source, fails when a view is missing or of the wrong type,
 * stores it in the activity's field and, for seven of them, wraps target.onClick in a
 * DebouncingOnClickListener. unbind reverses all of this, clearing every field and listener, and
 * may be called only once per binding.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * The clickable views are kept here, apart from the activity fields, so unbind can still clear
     * their listeners after nulling those fields.
     */
    private View activityLoginPdEyeView;
    private View actLoginTvForgetPdView;
    private View activityLoginBtnLoginView;
    private View activityLoginBtnNologinView;
    private View actLoginTvAuthcodeLoginView;
    private View activityLoginRegistBtnView;
    private View actLoginWxView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the whole window, so any view in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Three plain fields with no click handler are looked up and cast in one step.
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        target.actLoginPd = Utils.findRequiredViewAsType(source, R.id.act_login_pd, "field 'actLoginPd'", EditText.class);
        target.actLoginNormal = Utils.findRequiredViewAsType(source, R.id.act_login_normal, "field 'actLoginNormal'", ImageView.class);
        // The text names the field and method in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.activity_login_pd_eye, "field 'activityLoginPdEye' and method 'onClick'");
        target.activityLoginPdEye = Utils.castView(view, R.id.activity_login_pd_eye, "field 'activityLoginPdEye'", ImageView.class);
        activityLoginPdEyeView = view;
        // Debouncing ignores clicks that arrive in quick succession, so a double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven views share target.onClick, which receives the clicked view itself.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_login_tv_forget_pd, "field 'actLoginTvForgetPd' and method 'onClick'");
        target.actLoginTvForgetPd = Utils.castView(view, R.id.act_login_tv_forget_pd, "field 'actLoginTvForgetPd'", TextView.class);
        actLoginTvForgetPdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_btn_login, "field 'activityLoginBtnLogin' and method 'onClick'");
        target.activityLoginBtnLogin = Utils.castView(view, R.id.activity_login_btn_login, "field 'activityLoginBtnLogin'", Button.class);
        activityLoginBtnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_btn_nologin, "field 'activityLoginBtnNologin' and method 'onClick'");
        target.activityLoginBtnNologin = Utils.castView(view, R.id.activity_login_btn_nologin, "field 'activityLoginBtnNologin'", Button.class);
        activityLoginBtnNologinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_login_tv_authcode_login, "field 'actLoginTvAuthcodeLogin' and method 'onClick'");
        target.actLoginTvAuthcodeLogin = Utils.castView(view, R.id.act_login_tv_authcode_login, "field 'actLoginTvAuthcodeLogin'", TextView.class);
        actLoginTvAuthcodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_regist_btn, "field 'activityLoginRegistBtn' and method 'onClick'");
        target.activityLoginRegistBtn = Utils.castView(view, R.id.activity_login_regist_btn, "field 'activityLoginRegistBtn'", TextView.class);
        activityLoginRegistBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last binding; each clickable view goes through the same find, cast, keep and listen
        // steps.
        view = Utils.findRequiredView(source, R.id.act_login_wx, "field 'actLoginWx' and method 'onClick'");
        target.actLoginWx = Utils.castView(view, R.id.act_login_wx, "field 'actLoginWx'", ImageView.class);
        actLoginWxView = view;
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
        LoginActivity target = this.target;
        // A second unbind fails here instead of clearing the fields of a binding already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding stops holding on to the activity.
        this.target = null;

        target.etLoginPhone = null;
        target.actLoginPd = null;
        target.actLoginNormal = null;
        target.activityLoginPdEye = null;
        target.actLoginTvForgetPd = null;
        target.activityLoginBtnLogin = null;
        target.activityLoginBtnNologin = null;
        target.actLoginTvAuthcodeLogin = null;
        target.activityLoginRegistBtn = null;
        target.actLoginWx = null;

        // Listeners are removed so the views stop referring to this binding and, through it, to
        // the activity.
        activityLoginPdEyeView.setOnClickListener(null);
        activityLoginPdEyeView = null;
        actLoginTvForgetPdView.setOnClickListener(null);
        actLoginTvForgetPdView = null;
        activityLoginBtnLoginView.setOnClickListener(null);
        activityLoginBtnLoginView = null;
        activityLoginBtnNologinView.setOnClickListener(null);
        activityLoginBtnNologinView = null;
        actLoginTvAuthcodeLoginView.setOnClickListener(null);
        actLoginTvAuthcodeLoginView = null;
        activityLoginRegistBtnView.setOnClickListener(null);
        activityLoginRegistBtnView = null;
        actLoginWxView.setOnClickListener(null);
        actLoginWxView = null;
    }
}
