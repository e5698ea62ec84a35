/*
 * Shows the act_apartment layout returned by initView and nothing more, because initData and
 * setupActivityComponent have empty bodies.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;

public class ApartmentActivity extends TzobaBaseActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_apartment;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
