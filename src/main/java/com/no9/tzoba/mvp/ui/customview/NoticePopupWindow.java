package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.view.View;

/** The single-button notice whose button also confirms: the listener hears it. Touching outside cancels. */
public class NoticePopupWindow extends SingleComfinNoticePop {
    private OnComfinListener onComfinListener;

    public NoticePopupWindow(Context context) {
        super(context);
    }

    public void setOnComfinListener(OnComfinListener onComfinListener) {
        this.onComfinListener = onComfinListener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (onComfinListener != null) {
            onComfinListener.comfin();
        }
    }

    public interface OnComfinListener {
        void comfin();
    }
}
