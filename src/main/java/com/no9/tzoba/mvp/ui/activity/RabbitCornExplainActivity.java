/*
 * Static explanation screen: initView returns its layout, and tapping the view with id
 * act_recommend_back closes the screen through the argument-free onClick.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;

public class RabbitCornExplainActivity extends TzobaBaseActivity {


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.act_rabbit_explain_corn;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    /**
     * The id is looked up in this activity's own layout, so sharing its name with
     * RecommendActivity's back view causes no clash.
     */
    @OnClick(R.id.act_recommend_back)
    public void onClick() {
        finish();
    }
}
