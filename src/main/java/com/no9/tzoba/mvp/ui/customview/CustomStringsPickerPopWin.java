package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.widget.NumberPicker;

/** Picks one of a list of strings; the listener gets its position, the string and the field name. */
public class CustomStringsPickerPopWin extends PickerPopWin {
    private final NumberPicker picker;
    private final Builder builder;

    private CustomStringsPickerPopWin(Builder builder) {
        super(builder.context, builder.textCancel, builder.textConfirm, builder.btnTextSize, builder.colorCancel, builder.colorConfirm);
        this.builder = builder;
        String[] values = builder.strings.length == 0 ? new String[]{""} : builder.strings;
        picker = wheel(0, values.length - 1, 0);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(false);
    }

    @Override
    void onConfirm() {
        if (builder.strings.length > 0) {
            int position = picker.getValue();
            builder.listener.onTimePickCompleted(position, builder.strings[position], builder.filed);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimePickListener listener;
        private String textCancel = "取消";
        private String textConfirm = "确定";
        private int btnTextSize = 16;
        private int colorCancel = Color.GRAY;
        private int colorConfirm = Color.BLACK;
        private String filed;
        private String[] strings = new String[0];

        public Builder(Context context, OnTimePickListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            return this;
        }

        public Builder filed(String filed) {
            this.filed = filed;
            return this;
        }

        public Builder customStringArray(String[] strings) {
            this.strings = strings == null ? new String[0] : strings;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public CustomStringsPickerPopWin build() {
            return new CustomStringsPickerPopWin(this);
        }
    }

    public interface OnTimePickListener {
        void onTimePickCompleted(int position, String selected, String filed);
    }
}
