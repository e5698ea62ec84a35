package com.no9.tzoba.mvp.ui.customview;

import androidx.recyclerview.widget.ItemTouchHelper;

/** Attaches the slide-open behaviour of a PlusItemSlideCallback to a list. */
public class WItemTouchHelperPlus extends ItemTouchHelper {
    public WItemTouchHelperPlus(PlusItemSlideCallback callback) {
        super(callback);
    }
}
