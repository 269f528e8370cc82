/*
 * Opens a date picker through PickerDialogHelper, starting at the current date. The chosen date is
 * written into an InputItemView as text, either as a full date or as year and month only.
 */
package com.zallalia.bluecollar.util;

import android.content.Context;
import android.view.View;

import cdsp.android.util.DateUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.util.Calendar;
import java.util.Date;

public class DatePickerUtil {

    public static void showPickDate(Context context, final InputItemView view) {
        Calendar currentDate = Calendar.getInstance();
        PickerDialogHelper.showTimePicker(context, currentDate, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The full date is written with zero-padded month and day.
                String dateStr = DateUtils.date2str(date, "yyyy-MM-dd");
                view.setContent(dateStr);
            }
        });
    }

    public static void showPickDateWithoutDay(Context context, final InputItemView view) {
        Calendar currentDate = Calendar.getInstance();
        PickerDialogHelper.showTimePickerWithoutDay(context, currentDate, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year and month are kept, so the picked day is discarded.
                String dateStr = DateUtils.date2str(date, "yyyy-MM");
                view.setContent(dateStr);
            }
        });
    }

}
