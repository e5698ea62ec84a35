package com.no9.tzoba.mvp.ui.customview;

/** A banner page was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
