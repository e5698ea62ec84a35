/*
 * Settings screen with a checkbox that turns gesture login on or off and a row for resetting the
 * gesture. initData restores the checkbox and the reset row from whether a gesture is cached and
 * from the stored "select_use_gesture" flag, and attaches the change listener only after that.
 * Turning the option on with no cached gesture opens CreateGestureActivity under code 1001.
 * Turning it off with a gesture cached requires verification in GestureLoginActivity under code
 * 1000. onActivityResult writes the flag when the result is RESULT_OK and otherwise puts the
 * checkbox back.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.ACache;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;

public class GestureSettingActivity extends TzobaBaseActivity implements
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.act_setting_back)
    ImageView actSettingBack;
    @BindView(R.id.act_setting_gesture_cb)
    CheckBox actSettingGestureCb;
    @BindView(R.id.act_setting_gesture_reset)
    RelativeLayout actSettingGestureReset;

    /**
     * Read only in initData; the lasting value is the "select_use_gesture" preference.
     */
    private boolean selectUseGesture;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_gesture_setting;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String gesturePassword = ACache.get(this).getAsString("GesturePassword");
        // With no cached gesture the stored flag is ignored, and the option shows as off with no
        // reset row.
        if (TextUtils.isEmpty(gesturePassword)) {
            actSettingGestureCb.setChecked(false);
            actSettingGestureReset.setVisibility(View.GONE);
        } else {
            SharedPreferencesHelper.getInstance(this);
            selectUseGesture = (boolean) SharedPreferencesHelper.get("select_use_gesture", false);
            actSettingGestureCb.setChecked(selectUseGesture);
            actSettingGestureReset.setVisibility(selectUseGesture ? View.VISIBLE : View.GONE);
        }
        // Attached after the initial setChecked, so restoring the state does not start the create
        // or verify flows.
        actSettingGestureCb.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.act_setting_back, R.id.act_setting_gesture_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_setting_back://返回
                finish();
                break;
            case R.id.act_setting_gesture_reset://重置手势密码
                Intent resetIntent = new Intent(this, GestureLoginActivity.class);
                resetIntent.setAction("reset_gesture");
                startActivity(resetIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            String gesturePassword = ACache.get(this).getAsString("GesturePassword");
            // The reset row is shown at once even before creation finishes. If creation is
            // cancelled, onActivityResult unchecks the box and the row is hidden again.
            if (TextUtils.isEmpty(gesturePassword)) {
                Intent intent = new Intent(this, CreateGestureActivity.class);
                intent.setAction("create_gesture_first");
                startActivityForResult(intent, 1001);
            } else {
                SharedPreferencesHelper.getInstance(this);
                SharedPreferencesHelper.put("select_use_gesture", true);
            }
            actSettingGestureReset.setVisibility(View.VISIBLE);
        } else {
            String gesturePassword = ACache.get(this).getAsString("GesturePassword");
            // With no cached gesture, turning the option off needs no verification, and the flag
            // is not written here.
            if (!TextUtils.isEmpty(gesturePassword)) {
                Intent intent = new Intent(this, GestureLoginActivity.class);
                intent.setAction("verify_gesture");
                startActivityForResult(intent, 1000);
            }
            actSettingGestureReset.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000://关闭手势密码
                if (RESULT_OK == resultCode) {
                    SharedPreferencesHelper.getInstance(this);
                    SharedPreferencesHelper.put("select_use_gesture", false);
                } else {
                    // Reverting the checkbox fires onCheckedChanged(true) again. Because a gesture
                    // is cached, that branch stores the flag as true and shows the reset row.
                    actSettingGestureCb.setChecked(true);
                }
                break;
            case 1001://创建手势密码
                if (RESULT_OK == resultCode) {
                    SharedPreferencesHelper.getInstance(this);
                    SharedPreferencesHelper.put("select_use_gesture", true);
                } else {
                    // Reverting fires onCheckedChanged(false). When no gesture is cached, that
                    // call only hides the reset row.
                    actSettingGestureCb.setChecked(false);
                }
                break;
            default:
                break;
        }
    }
}
