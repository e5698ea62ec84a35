/*
 * Before each frame, resets a page's pivot to its centre, its scale to 1 and its horizontal
 * translation to 0. Pages a full width or more off-centre are hidden. The subclass's onTransform
 * then shapes the page from that clean start.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** A page transformer: pages start each frame untransformed, then onTransform shapes them. */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setTranslationX(0);
        // Position 0 is the centred page and ±1 the neighbours fully off screen, so 0.5 stays
        // opaque while -1 and 1 vanish.
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }

    protected abstract void onTransform(View page, float position);
}
