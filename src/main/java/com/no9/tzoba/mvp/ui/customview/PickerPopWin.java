/*
 * Builds in code a full-width popup whose top bar holds a cancel and a confirm text button above a
 * horizontal row of NumberPicker wheels. Subclasses pass a Builder for the bar's look, add their
 * wheels through wheel, and implement onConfirm to read them. Confirm runs onConfirm and then
 * dismisses; cancel only dismisses. showPopWin anchors the popup at the bottom of an activity's
 * window.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The bottom sheet the two pickers share: cancel and confirm over a row of wheels. */
abstract class PickerPopWin extends PopupWindow {
    /**
     * The row subclasses add their wheels to; each wheel gets an equal share of the width.
     */
    final LinearLayout wheels;

    PickerPopWin(Builder<?> builder) {
        super(builder.context);
        Context context = builder.context;
        String textCancel = builder.textCancel;
        String textConfirm = builder.textConfirm;
        int btnTextSize = builder.btnTextSize;
        int colorCancel = builder.colorCancel;
        int colorConfirm = builder.colorConfirm;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, textCancel, btnTextSize, colorCancel, Gravity.START);
        TextView confirm = button(context, textConfirm, btnTextSize, colorConfirm, Gravity.END);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // onConfirm runs before dismiss, while the wheels still hold the user's values.
            onConfirm();
            dismiss();
        });
        // Zero width with weight 1 gives each of the two buttons half of the bar.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        wheels = new LinearLayout(context);
        root.addView(wheels);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Outside touches take effect together with a background drawable, hence the transparent
        // one set next.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView button(Context context, String text, int size, int color, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        // A size of zero or less falls back to 16 sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size > 0 ? size : 16);
        tv.setTextColor(color);
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        tv.setPadding(30, 30, 30, 30);
        return tv;
    }

    /**
     * Wheels appear left to right in call order; the returned picker is what onConfirm reads.
     */
    NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Clamps the start value into range, so wheel(1, 12, 15) starts at 12.
        picker.setValue(Math.max(min, Math.min(max, value)));
        // Keeps focus off the picker's text field, so values change only by scrolling and not
        // through the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    abstract void onConfirm();

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** What both pickers' builders set: the bar's texts, their size and colours. */
    @SuppressWarnings("unchecked")
    abstract static class Builder<B extends Builder<B>> {
        final Context context;
        /**
         * Defaults used when the caller sets no text.
         */
        private String textCancel = "取消";
        private String textConfirm = "确定";
        private int btnTextSize = 16;
        private int colorCancel = Color.GRAY;
        private int colorConfirm = Color.BLACK;

        Builder(Context context) {
            this.context = context;
        }

        public B textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            // The unchecked cast returns the concrete builder type, so chained calls keep the
            // subclass's own methods available.
            return (B) this;
        }

        public B textCancel(String textCancel) {
            this.textCancel = textCancel;
            return (B) this;
        }

        public B btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return (B) this;
        }

        public B viewTextSize(int viewTextSize) {
            return (B) this;
        }

        public B colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return (B) this;
        }

        public B colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return (B) this;
        }
    }
}
