/*
 * A round image view that passes its context and attributes unchanged to the hdodenhof
 * CircleImageView it extends.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

/** A round image (the served circleimageview). */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
