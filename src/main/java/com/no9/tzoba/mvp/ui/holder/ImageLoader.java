package com.no9.tzoba.mvp.ui.holder;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    /**
     * Load image
     * @param activity
     * @param path 图片路径
     * @param imageView
     */
    void displayImage(Activity activity, String path, ImageView imageView,int widh,int height);

    /**
     * @param activity
     * @param path 图片路径
     * @param imageView
     */
    void displayImagePreview(Activity activity, String path, ImageView imageView,int widh,int height);

    /**
     * clear memory cache
     */
    void clearMemoryCache();
}
