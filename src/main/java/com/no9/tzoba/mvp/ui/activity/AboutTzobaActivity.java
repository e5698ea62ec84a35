/*
 * Shows an about screen whose version label is set once in initData and whose clicks all go
 * through one onClick switch. The back icon closes the screen. The call row opens a
 * NoticePopupWindow, and only its confirm callback opens the dialer with a tel: URI, so nothing is
 * dialed unless the user confirms.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.ui.customview.NoticePopupWindow;

public class AboutTzobaActivity extends TzobaBaseActivity{


    @BindView(R.id.act_setting_back)
    ImageView actSettingBack;
    @BindView(R.id.act_version_name)
    TextView actVersionName;
    @BindView(R.id.act_about_phone)
    TextView tvPhone;
    @BindView(R.id.act_about_us_website)
    RelativeLayout actAboutUsWebsite;
    @BindView(R.id.act_about_us_call_phone)
    RelativeLayout actAboutUsCallPhone;

    /**
     * No dependencies are injected here, so the component hook stays empty.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base activity inflates the layout id returned here before initData runs, so the
        // bound views exist by then.
        return R.layout.act_about_tzoba;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The version text is a fixed literal rather than being read from the package, so it must
        // be edited by hand for each release.
        actVersionName.setText("兔子欧巴1.1.1");
    }


    @OnClick({R.id.act_setting_back,R.id.act_about_us_call_phone,R.id.act_about_us_website})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.act_setting_back:
                finish();
                break;
            case R.id.act_about_us_call_phone:
                // A new popup is built on every tap, with its content, button label and confirm
                // callback set before it is shown.
                NoticePopupWindow window = new NoticePopupWindow(AboutTzobaActivity.this);
                window.setContent("拨打客服电话\n000-0000 0000\n咨询、建议、投诉");
                window.setComfin("拨打电话");
                window.setOnComfinListener(new NoticePopupWindow.OnComfinListener() {
                    @Override
                    public void comfin() {
                        // ACTION_DIAL only fills in the dialer and leaves placing the call to the
                        // user, so no call permission is required.
                        Intent phone = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"000-0000 0000"));
                        startActivity(phone);
                    }
                });
                window.showPopupWindow();
                break;
        }
    }
}
