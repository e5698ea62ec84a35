package com.no9.tzoba.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.no9.tzoba.R;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.adapter.SplashAdapter;
import com.no9.tzoba.mvp.ui.customview.SmoothTransIndicator;

import java.util.ArrayList;
import java.util.List;

public class SplashFragment extends Fragment implements SplashAdapter.SplashClickListener {

    private SmoothTransIndicator mIndicatorCircleLine;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_splash_vp, null);

        ViewPager vp = inflate.findViewById(R.id.activity_splash_vp);
        ImageView imageimage = new ImageView(getActivity()); //加载图片的布局
        imageimage.setImageResource(R.drawable.splash_first); //设置ImageView的图片
        imageimage.setScaleType(ImageView.ScaleType.FIT_XY);  //设置ImageView图片按屏幕大小显示
        ImageView imageimage1 = new ImageView(getActivity()); //加载图片的布局
        imageimage1.setImageResource(R.drawable.splash_second); //设置ImageView的图片
        imageimage1.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView imageimage2 = new ImageView(getActivity()); //加载图片的布局
        imageimage2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageimage2.setImageResource(R.drawable.splash_thrid); //设置ImageView的图片
        List<ImageView> list = new ArrayList<>();
        list.add(imageimage);
        list.add(imageimage1);
        list.add(imageimage2);
        SplashAdapter splashAdapter = new SplashAdapter(list);
        splashAdapter.setListener(this);
        vp.setAdapter(splashAdapter);
        mIndicatorCircleLine = inflate.findViewById(R.id.indicator_circle_line);
        mIndicatorCircleLine.setViewPager(vp);
        return inflate;
    }

    @Override
    public void click() {
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }
}
