/*
 * Shows the user protocol layout as a static screen, with no injection and no data loading.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;

/**
 * Description: 用户协议
 */
public class UserProtocolActivity extends TzobaBaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The screen's only content comes from this layout resource.
        return R.layout.act_user_protocol;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


}
