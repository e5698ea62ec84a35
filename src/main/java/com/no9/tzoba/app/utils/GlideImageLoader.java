/*
 * Implements the picker's ImageLoader by turning each path into a file Uri and letting Glide
 * decode it into the view, tied to the activity's lifecycle. Width and height are not used, so
 * Glide sizes the image from the ImageView; thumbnail and preview use the same call.
 */
package com.no9.tzoba.app.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.no9.tzoba.mvp.ui.holder.ImageLoader;

import java.io.File;

/** The image picker's loader: local image files through Glide. */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
