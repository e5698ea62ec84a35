package com.no9.tzoba.mvp.ui.customview;

/** The image picker's crop: the shape of the crop box. */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
