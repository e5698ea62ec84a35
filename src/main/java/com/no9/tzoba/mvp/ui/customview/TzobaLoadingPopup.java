/*
 * Shows a centred loading popup on a transparent background that touches outside cannot close,
 * with a Lottie animation above a text label. The content view caches both views; each show starts
 * the animation and sets the label, and dismiss cancels the animation.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.no9.tzoba.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 全局数据加载dialog
 */
public class TzobaLoadingPopup extends BasePopupWindow {
    private LottieAnimationView lottieView;
    private TextView tvContent;
    /**
     * Label text; null or empty falls back to the default loading label.
     */
    private String content;
    public TzobaLoadingPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setBackgroundColor(Color.TRANSPARENT);
        setAllowDismissWhenTouchOutside(false);
    }

    public TzobaLoadingPopup(Context context,String content) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setBackgroundColor(Color.TRANSPARENT);
        setAllowDismissWhenTouchOutside(false);
        this.content = content;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_loading_lottie);
        lottieView = contentView.findViewById(R.id.animation_view);
        tvContent = contentView.findViewById(R.id.pop_loading_tv);
        //lottie动画引用的图片存放在 assets/images/ 文件夹下
        lottieView.setImageAssetsFolder("images");
        return contentView;
    }

    @Override
    public void showPopupWindow() {
        // Both views are null until onCreateContentView has run, hence the checks.
        if (lottieView != null) {
            lottieView.playAnimation();
        }
        if(tvContent!=null){
            // The label is set on every show, so setContent takes effect at the next show.
            tvContent.setText(TextUtils.isEmpty(content)?"正在加载":content);
        }
        super.showPopupWindow();
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void dismiss() {
        if (lottieView != null) {
            // Cancelled so the animation does not keep running after hiding.
            lottieView.cancelAnimation();
        }
        super.dismiss();
    }
}
