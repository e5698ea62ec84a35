/*
 * A popup whose content is the pop_job_blur_search layout, with no behaviour of its own beyond
 * inflating it.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.view.View;

import com.no9.tzoba.R;

import razerdp.basepopup.BasePopupWindow;

/** The fuzzy-search suggestions popup. */
public class JobBlurSearchPopup extends BasePopupWindow {
    public JobBlurSearchPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_job_blur_search);
    }
}
