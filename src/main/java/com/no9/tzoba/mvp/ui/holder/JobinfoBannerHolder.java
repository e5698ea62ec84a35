/*
 * Shows one banner page. createView makes a center-cropped ImageView with a bundled placeholder,
 * and UpdateUI loads the entry's image into that stored view with Glide, so createView must run
 * first.
 */
package com.no9.tzoba.mvp.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.MainBannerEntry;

/** A home banner page: the banner's image. */
public class JobinfoBannerHolder implements Holder<MainBannerEntry.DataBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.bg_main_first);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, MainBannerEntry.DataBean data) {
        // Without file info, the view keeps the placeholder or whatever image it showed last.
        if (data.getFileInfo() != null) {
            Glide.with(context).load(data.getFileInfo().getFullPath()).into(imageView);
        }
    }
}
