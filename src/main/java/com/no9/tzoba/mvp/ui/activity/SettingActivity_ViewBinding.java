/*
 * Binds the settings layout to SettingActivity's fields through ButterKnife and routes clicks. The
 * constructor looks up each required view and casts it into its field. For the ten clickable rows
 * it also keeps the view and attaches a debouncing listener that forwards to target.onClick.
 * unbind reverses this once: it clears the fields and listeners so the views no longer reach the
 * activity.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind sees null and throws.
     */
    private SettingActivity target;
    /**
     * Each of these holds a clickable view only so unbind can remove its listener; together they
     * match the ten ids in the activity's OnClick list.
     */
    private View backClickView;
    private View accountBindClickView;
    private View gesturePasswordClickView;
    private View feedbackClickView;
    private View recommendClickView;
    private View aboutUsClickView;
    private View userProtocolClickView;
    private View checkVersionClickView;
    private View clearCacheClickView;
    private View exitLoginClickView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // With no root given, views are searched from the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Reused for each lookup. The description string names the field and method, so a missing
        // or wrongly typed view fails with a readable message.
        View view;
        // findRequiredView throws when the id is not under source, so every row bound here must
        // exist in the layout.
        view = Utils.findRequiredView(source, R.id.act_setting_back, "field 'actSettingBack' and method 'onClick'");
        target.actSettingBack = Utils.castView(view, R.id.act_setting_back, "field 'actSettingBack'", ImageView.class);
        backClickView = view;
        // ButterKnife's debouncing listener ignores further clicks on any such listener until the
        // main thread runs the re-enable it posts, so a quick double tap cannot open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through so onClick can switch on its id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_setting_account_bind, "field 'actSettingAccountBind' and method 'onClick'");
        target.actSettingAccountBind = Utils.castView(view, R.id.act_setting_account_bind, "field 'actSettingAccountBind'", RelativeLayout.class);
        accountBindClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_setting_gesture_password, "field 'actSettingGesturePassword' and method 'onClick'");
        target.actSettingGesturePassword = Utils.castView(view, R.id.act_setting_gesture_password, "field 'actSettingGesturePassword'", RelativeLayout.class);
        gesturePasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_feedback, "field 'actFeedback' and method 'onClick'");
        target.actFeedback = Utils.castView(view, R.id.act_feedback, "field 'actFeedback'", RelativeLayout.class);
        feedbackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_recommend_tofriend, "field 'actRecommendTofriend' and method 'onClick'");
        target.actRecommendTofriend = Utils.castView(view, R.id.act_recommend_tofriend, "field 'actRecommendTofriend'", RelativeLayout.class);
        recommendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_about_us, "field 'actAboutUs' and method 'onClick'");
        target.actAboutUs = Utils.castView(view, R.id.act_about_us, "field 'actAboutUs'", RelativeLayout.class);
        aboutUsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_setting_user_protocol, "field 'actSettingUserProtocol' and method 'onClick'");
        target.actSettingUserProtocol = Utils.castView(view, R.id.act_setting_user_protocol, "field 'actSettingUserProtocol'", RelativeLayout.class);
        userProtocolClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_setting_check_version, "field 'actSettingCheckVersion' and method 'onClick'");
        target.actSettingCheckVersion = Utils.castView(view, R.id.act_setting_check_version, "field 'actSettingCheckVersion'", RelativeLayout.class);
        checkVersionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_clear_cache, "field 'actclearCache' and method 'onClick'");
        target.actclearCache = Utils.castView(view, R.id.act_clear_cache, "field 'actclearCache'", RelativeLayout.class);
        clearCacheClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The logout control is a TextView rather than a layout, hence the different cast type.
        view = Utils.findRequiredView(source, R.id.act_setting_exit_login, "field 'actSettingExitLogin' and method 'onClick'");
        target.actSettingExitLogin = Utils.castView(view, R.id.act_setting_exit_login, "field 'actSettingExitLogin'", TextView.class);
        exitLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The cache-size label takes no clicks, so it is looked up and cast in one step and no
        // listener view is kept.
        target.actclearCacheTv = Utils.findRequiredViewAsType(source, R.id.act_clear_cache_tv, "field 'actclearCacheTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local and clears the field first, so a repeated call hits the
        // null check.
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the view fields drops the activity's references to its layout after unbinding.
        target.actSettingBack = null;
        target.actSettingAccountBind = null;
        target.actSettingGesturePassword = null;
        target.actFeedback = null;
        target.actRecommendTofriend = null;
        target.actAboutUs = null;
        target.actSettingUserProtocol = null;
        target.actSettingCheckVersion = null;
        target.actclearCache = null;
        target.actSettingExitLogin = null;
        target.actclearCacheTv = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // forwarding listener; the field is cleared right after.
        backClickView.setOnClickListener(null);
        backClickView = null;
        accountBindClickView.setOnClickListener(null);
        accountBindClickView = null;
        gesturePasswordClickView.setOnClickListener(null);
        gesturePasswordClickView = null;
        feedbackClickView.setOnClickListener(null);
        feedbackClickView = null;
        recommendClickView.setOnClickListener(null);
        recommendClickView = null;
        aboutUsClickView.setOnClickListener(null);
        aboutUsClickView = null;
        userProtocolClickView.setOnClickListener(null);
        userProtocolClickView = null;
        checkVersionClickView.setOnClickListener(null);
        checkVersionClickView = null;
        clearCacheClickView.setOnClickListener(null);
        clearCacheClickView = null;
        exitLoginClickView.setOnClickListener(null);
        exitLoginClickView = null;
    }
}
