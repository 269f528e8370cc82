// Stand-in for Android-PickerView's TimePickerView (not served): NumberPicker wheels for the date and time fields asked for.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final boolean cyclic;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        type = builder.type;
        cyclic = builder.cyclic;
        start = builder.start;
        end = builder.end;
        current = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        current.set(Calendar.MILLISECOND, 0);
        submitColor = builder.submitColor;
        cancelColor = builder.cancelColor;
        centerColor = builder.centerColor;
        dialogMode = builder.dialogMode;
        set(Calendar.YEAR, current.get(Calendar.YEAR));
    }

    /** Sets one field, keeps the day inside its month and the date inside the range. */
    private void set(int field, int value) {
        int y = field == Calendar.YEAR ? value : current.get(Calendar.YEAR);
        int m = field == Calendar.MONTH ? value : current.get(Calendar.MONTH);
        int d = field == Calendar.DAY_OF_MONTH ? value : current.get(Calendar.DAY_OF_MONTH);
        if (field != Calendar.YEAR && field != Calendar.MONTH && field != Calendar.DAY_OF_MONTH) {
            current.set(field, value);
        }
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(Calendar.YEAR, y);
        current.set(Calendar.MONTH, m);
        current.set(Calendar.DAY_OF_MONTH, Math.min(d, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (dayOf(current) < dayOf(start)) {
            setDay(start);
        } else if (dayOf(current) > dayOf(end)) {
            setDay(end);
        }
    }

    private static int dayOf(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private void setDay(Calendar c) {
        current.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    void addWheels(LinearLayout row) {
        for (int i = 0; i < 6; i++) {
            wheels[i] = null;
            if (i >= type.length || !type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            wheels[i] = wheel(row, LABELS[i]);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                    refresh(picker);
                }
            });
        }
        refresh(null);
    }

    /** Sets every wheel's range and value from the current date, leaving the one being turned alone. */
    private void refresh(NumberPicker turning) {
        int y = current.get(Calendar.YEAR);
        int m = current.get(Calendar.MONTH);
        boolean startYear = y == start.get(Calendar.YEAR);
        boolean endYear = y == end.get(Calendar.YEAR);
        boolean startMonth = startYear && m == start.get(Calendar.MONTH);
        boolean endMonth = endYear && m == end.get(Calendar.MONTH);
        int[][] ranges = {
                {start.get(Calendar.YEAR), end.get(Calendar.YEAR), y},
                {startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12, m + 1},
                {startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                        endMonth ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH),
                        current.get(Calendar.DAY_OF_MONTH)},
                {0, 23, current.get(Calendar.HOUR_OF_DAY)},
                {0, 59, current.get(Calendar.MINUTE)},
                {0, 59, current.get(Calendar.SECOND)}};
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = wheels[i];
            if (picker == null || picker == turning) {
                continue;
            }
            if (ranges[i][0] > picker.getMaxValue()) {
                picker.setMaxValue(ranges[i][1]);
                picker.setMinValue(ranges[i][0]);
            } else {
                picker.setMinValue(ranges[i][0]);
                picker.setMaxValue(ranges[i][1]);
            }
            picker.setValue(ranges[i][2]);
            picker.setWrapSelectorWheel(cyclic);
        }
    }

    @Override
    void submit(View v) {
        if (listener != null) {
            listener.onTimeSelect(current.getTime(), v);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private boolean cyclic;
        private Calendar date;
        private Calendar start = day(1900, Calendar.JANUARY, 1);
        private Calendar end = day(2100, Calendar.DECEMBER, 31);
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int centerColor;
        private boolean dialogMode;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Year, month, day, hour, minute, second: which wheels to show. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) {
                start = startDate;
            }
            if (endDate != null) {
                end = endDate;
            }
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            centerColor = color;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            dialogMode = dialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
