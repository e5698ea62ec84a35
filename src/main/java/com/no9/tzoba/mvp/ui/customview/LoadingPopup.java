package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;

/** The loading popup the screens use: the same as TzobaLoadingPopup. */
public class LoadingPopup extends TzobaLoadingPopup {
    public LoadingPopup(Context context) {
        super(context);
    }
}
