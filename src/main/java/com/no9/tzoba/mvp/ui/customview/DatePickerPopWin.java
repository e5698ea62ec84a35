/*
 * Builds year, month and day wheels from the builder's range and start date, defaulting to today.
 * Changing the year or the month trims the day wheel to that month's length. Confirming reports
 * the three numbers and the same day as a zero-padded "yyyy-MM-dd" string.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/** Picks a day between minYear and maxYear; the listener gets it also as "yyyy-MM-dd". */
public class DatePickerPopWin extends PickerPopWin {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final OnDatePickedListener listener;

    private DatePickerPopWin(Builder builder) {
        super(builder);
        this.listener = builder.listener;
        Calendar chosen = Calendar.getInstance();
        // Only four digits, a dash, one or two digits, a dash and one or two digits are taken;
        // anything else, or null, starts on today. Calendar is lenient by default, so an
        // out-of-range month such as 13 rolls into the next year rather than failing.
        if (builder.dateChose != null && builder.dateChose.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = builder.dateChose.split("-");
            chosen.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        // A maxYear below minYear collapses the wheel to minYear alone.
        year = wheel(builder.minYear, Math.max(builder.minYear, builder.maxYear), chosen.get(Calendar.YEAR));
        // Calendar months run 0..11 while the wheel shows 1..12, hence the +1 here and the -1 in
        // daysInMonth.
        month = wheel(1, 12, chosen.get(Calendar.MONTH) + 1);
        day = wheel(1, 31, chosen.get(Calendar.DAY_OF_MONTH));
        // NumberPicker lowers its value when the maximum drops below it, so a day of 31 becomes 30
        // on moving to a 30-day month.
        NumberPicker.OnValueChangeListener fitDays = (picker, oldVal, newVal) -> day.setMaxValue(daysInMonth());
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
        // The day wheel was built for 1..31 and must be trimmed once for the starting month.
        day.setMaxValue(daysInMonth());
    }

    /**
     * Sets the first of the chosen month and returns that month's length, so a leap year's
     * February gives 29.
     */
    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    void onConfirm() {
        int y = year.getValue();
        int m = month.getValue();
        int d = day.getValue();
        // Month 3 and day 7 are written as "-03-07".
        listener.onDatePickCompleted(y, m, d, String.format(Locale.CHINA, "%d-%02d-%02d", y, m, d));
    }

    public static class Builder extends PickerPopWin.Builder<Builder> {
        private final OnDatePickedListener listener;
        /**
         * Unless set, years run from 1900 to the year after the current one.
         */
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }
}
