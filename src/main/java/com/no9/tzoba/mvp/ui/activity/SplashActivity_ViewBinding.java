/*
 * Binds the splash layout's frame into SplashActivity.actSplashFrame through ButterKnife and
 * clears it on unbind; a second unbind throws.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the decor view as the search root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.actSplashFrame = Utils.findRequiredViewAsType(source, R.id.act_splash_frame, "field 'actSplashFrame'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actSplashFrame = null;
    }
}
