package com.no9.tzoba.mvp.ui.customview;

/** A row that can be swiped open: how wide its action buttons are, in pixels. */
public interface Extension {
    float getActionWidth();
}
