/*
 * Shows one wheel over the indexes of the builder's strings, labelled with the strings themselves.
 * Confirming passes the selected index, its string and the builder's field name to the listener.
 * The builder turns a null array into an empty one, so the array is never null here.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.widget.NumberPicker;

/** Picks one of a list of strings; the listener gets its position, the string and the field name. */
public class CustomStringsPickerPopWin extends PickerPopWin {
    private final NumberPicker picker;
    private final Builder builder;

    private CustomStringsPickerPopWin(Builder builder) {
        super(builder);
        this.builder = builder;
        // An empty array would give a range of 0 to -1, so a single blank label keeps the wheel at
        // one entry; onConfirm then reports nothing.
        String[] values = builder.strings.length == 0 ? new String[]{""} : builder.strings;
        picker = wheel(0, values.length - 1, 0);
        picker.setDisplayedValues(values);
        // The last string is not followed by the first when scrolling.
        picker.setWrapSelectorWheel(false);
    }

    @Override
    void onConfirm() {
        if (builder.strings.length > 0) {
            int position = picker.getValue();
            // The wheel's value is an index in 0..length-1, so it selects the matching string
            // directly.
            builder.listener.onTimePickCompleted(position, builder.strings[position], builder.field);
        }
    }

    public static class Builder extends PickerPopWin.Builder<Builder> {
        private final OnTimePickListener listener;
        private String field;
        private String[] strings = new String[0];

        public Builder(Context context, OnTimePickListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder field(String field) {
            this.field = field;
            return this;
        }

        public Builder customStringArray(String[] strings) {
            this.strings = strings == null ? new String[0] : strings;
            return this;
        }

        public CustomStringsPickerPopWin build() {
            return new CustomStringsPickerPopWin(this);
        }
    }

    public interface OnTimePickListener {
        void onTimePickCompleted(int position, String selected, String field);
    }
}
