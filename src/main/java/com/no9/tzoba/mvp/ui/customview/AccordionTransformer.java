/*
 * Scales pages horizontally by their distance from center, pivoting on each page's outer edge.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.view.View;

/**
 * 仿手风琴效果的翻页动画
 */
public class AccordionTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        // E.g. position -0.3 gives scale 0.7, and position 1 collapses the page to zero width.
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
