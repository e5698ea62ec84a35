/*
 * Shows the launch screen with a translucent, black-tinted status bar. After a two-second delay it
 * either shows SplashFragment on the first launch, or opens MainActivity and closes. The choice
 * rests on the isFirst preference, which is set to false the first time so later launches skip the
 * fragment.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.contract.SplashContract;
import com.no9.tzoba.mvp.ui.customview.SystemBarTintManager;
import com.no9.tzoba.mvp.ui.fragment.SplashFragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 启动页
 */
public class SplashActivity extends TzobaBaseActivity implements SplashContract.View {

    @BindView(R.id.act_splash_frame)
    FrameLayout actSplashFrame;
    /**
     * Colours the status bar area; set up in initData after the translucent flag.
     */
    protected SystemBarTintManager tintManager;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The translucent status flag exists only from KitKat on, so older devices skip it and get
        // only the tint manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.colorBlack);

        // Runs once on the Timer's own thread, 2000 ms after initData schedules it.
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                SharedPreferencesHelper.getInstance(SplashActivity.this);
                // A missing key counts as a first launch because of the default true.
                Boolean isFirst = (Boolean) SharedPreferencesHelper.get("isFirst", true);
                if (isFirst) {
                //首次启动后，SplashFragment便不再启动
                    SharedPreferencesHelper.put("isFirst", false);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.act_splash_frame, new SplashFragment());
                    // commitAllowingStateLoss lets the replacement go through even if the activity
                    // state was saved during the delay.
                    transaction.commitAllowingStateLoss();
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 2000);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Empty, so messages are not displayed.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
