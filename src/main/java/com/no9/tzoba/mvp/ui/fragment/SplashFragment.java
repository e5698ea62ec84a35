/*
 * Builds a three-page swipeable intro: each page is a full-screen image in a ViewPager, a
 * SmoothTransIndicator is bound to that pager, and the fragment registers itself as the adapter's
 * click listener, so a click the adapter reports opens MainActivity and closes the hosting
 * activity.
 */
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
        // With a null parent, the layout root gets no layout params from a parent; the inflated
        // view is returned as the fragment's content.
        View inflate = inflater.inflate(R.layout.activity_splash_vp, null);

        ViewPager vp = inflate.findViewById(R.id.activity_splash_vp);
        ImageView firstImage = new ImageView(getActivity()); //加载图片的布局
        firstImage.setImageResource(R.drawable.splash_first); //设置ImageView的图片
        firstImage.setScaleType(ImageView.ScaleType.FIT_XY);  //设置ImageView图片按屏幕大小显示
        ImageView secondImage = new ImageView(getActivity()); //加载图片的布局
        secondImage.setImageResource(R.drawable.splash_second); //设置ImageView的图片
        secondImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView thirdImage = new ImageView(getActivity()); //加载图片的布局
        thirdImage.setScaleType(ImageView.ScaleType.FIT_XY);
        thirdImage.setImageResource(R.drawable.splash_thrid); //设置ImageView的图片
        // Pages appear in the order they are added here, and FIT_XY stretches each drawable to
        // fill its page without keeping the aspect ratio.
        List<ImageView> list = new ArrayList<>();
        list.add(firstImage);
        list.add(secondImage);
        list.add(thirdImage);
        SplashAdapter splashAdapter = new SplashAdapter(list);
        splashAdapter.setListener(this);
        vp.setAdapter(splashAdapter);
        mIndicatorCircleLine = inflate.findViewById(R.id.indicator_circle_line);
        mIndicatorCircleLine.setViewPager(vp);
        return inflate;
    }

    @Override
    public void click() {
        // Finishing the host after starting MainActivity takes the intro off the back stack, so
        // Back from MainActivity does not come back here.
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }
}
