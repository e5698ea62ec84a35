/*
 * Shows the longitude and latitude handed over in the starting intent as the "lang" and "lat"
 * extras, one per line, in a single text view; the back button finishes the screen.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;

/** 地图: where the company is, as the page gave it (longitude "lang", latitude "lat"). */
public class MapActivity extends TzobaBaseActivity {
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_map;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.act_map_back).setOnClickListener(v -> finish());
        TextView place = findViewById(R.id.act_map_place);
        // A missing extra is concatenated as the text "null" rather than left blank.
        place.setText("经度 " + getIntent().getStringExtra("lang") + "\n纬度 " + getIntent().getStringExtra("lat"));
    }
}
