/*
 * Builds and shows date, time and list pickers from the bigkoo pickerview library, all styled with
 * the app's main color for the submit and cancel buttons and the centered item text. Each method
 * first hides the soft keyboard of the Activity behind the given context, then configures a
 * builder, attaches data where needed and shows the result. Only CreatOptionPickerView hands the
 * built picker back instead of showing it. Choices reach the caller only through the listener
 * passed in, and the class keeps no fields, so nothing carries over between calls.
 */
package com.zallalia.bluecollar.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;

import cdsp.android.util.DisplayUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zallalia.bluecollar.R;

import java.util.Calendar;
import java.util.List;

/**
 * 选择器Dialog助手
 */
public class PickerDialogHelper {

    /**
     * 时间选择器Dialog
     */
    public static void showTimePicker(Context context, Calendar defaultDate, Calendar startDate,
            Calendar endDate, boolean isDialog, final TimePickerView.OnTimeSelectListener listener) {
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here, before any picker is built.
        DisplayUtils.hideSoftInputFromWindow((Activity) context);

        // The six type flags map to year, month, day, hour, minute and second, so only the three
        // date columns appear. setRangDate limits the wheels to startDate through endDate, and
        // isCyclic(false) stops a wheel from wrapping, so December does not roll on to January.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener).setType(
                new boolean[] {true, true, true, false, false, false}).setDate(defaultDate)
                .isCyclic(false).setRangDate(startDate, endDate).setSubmitColor(
                        ContextCompat.getColor(context, R.color.color_main)).setCancelColor(
                        ContextCompat.getColor(context, R.color.color_main)).setTextColorCenter(
                        ContextCompat.getColor(context, R.color.color_main)).isDialog(isDialog)
                .build();
        // The picker is shown at once and not returned, so the caller learns of the choice only
        // through the listener.
        pvTime.show();
    }

    /**
     * 时间选择器Dialog
     */
    public static void showTimePicker(Context context, Calendar defaultDate, boolean isDialog,
            final TimePickerView.OnTimeSelectListener listener) {
        DisplayUtils.hideSoftInputFromWindow((Activity) context);
        // Same year, month and day picker as the first overload, but with no setRangDate, so the
        // selectable range is left to the library's default.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener).setType(
                new boolean[] {true, true, true, false, false, false}).setDate(defaultDate)
                .isCyclic(false).setSubmitColor(
                        ContextCompat.getColor(context, R.color.color_main)).setCancelColor(
                        ContextCompat.getColor(context, R.color.color_main)).setTextColorCenter(
                        ContextCompat.getColor(context, R.color.color_main)).isDialog(isDialog)
                .build();
        pvTime.show();
    }

    /**
     * The flags turn off the day column, leaving year and month only; unlike showYearMonthPicker,
     * no range is set.
     */
    public static void showTimePickerWithoutDay(Context context, Calendar defaultDate,
            boolean isDialog, final TimePickerView.OnTimeSelectListener listener) {
        DisplayUtils.hideSoftInputFromWindow((Activity) context);
        TimePickerView pvTime = new TimePickerView.Builder(context, listener).setType(
                new boolean[] {true, true, false, false, false, false}).setDate(defaultDate)
                .isCyclic(false).setSubmitColor(
                        ContextCompat.getColor(context, R.color.color_main)).setCancelColor(
                        ContextCompat.getColor(context, R.color.color_main)).setTextColorCenter(
                        ContextCompat.getColor(context, R.color.color_main)).isDialog(isDialog)
                .build();
        pvTime.show();
    }

    /**
     * No setDate is called, so the wheels start where the library places them, and isCyclic(true)
     * lets a wheel wrap, so the minute wheel rolls from 59 back to 0.
     */
    public static void showHourMinuteSecondPicker(Context context, boolean isDialog,
            final TimePickerView.OnTimeSelectListener listener) {
        DisplayUtils.hideSoftInputFromWindow((Activity) context);
        TimePickerView pvTime = new TimePickerView.Builder(context, listener).setType(
                new boolean[] {false, false, false, true, true, true}).isCyclic(true).setSubmitColor(
                ContextCompat.getColor(context, R.color.color_main)).setCancelColor(
                ContextCompat.getColor(context, R.color.color_main)).setTextColorCenter(
                ContextCompat.getColor(context, R.color.color_main)).isDialog(isDialog).build();
        pvTime.show();
    }

    /**
     * Same columns as showTimePickerWithoutDay, plus a startDate to endDate range limit.
     */
    public static void showYearMonthPicker(Context context, Calendar defaultDate, Calendar startDate,
            Calendar endDate, boolean isDialog, final TimePickerView.OnTimeSelectListener listener) {
        DisplayUtils.hideSoftInputFromWindow((Activity) context);

        TimePickerView pvTime = new TimePickerView.Builder(context, listener).setType(
                new boolean[] {true, true, false, false, false, false}).setDate(defaultDate)
                .isCyclic(false).setRangDate(startDate, endDate).setSubmitColor(
                        ContextCompat.getColor(context, R.color.color_main)).setCancelColor(
                        ContextCompat.getColor(context, R.color.color_main)).setTextColorCenter(
                        ContextCompat.getColor(context, R.color.color_main)).isDialog(isDialog)
                .build();
        pvTime.show();
    }

    /**
     * Single-column list picker whose first wheel opens at row select.
     */
    public static void showPickerOption(Context context, List<String> itemList, int select,
            boolean isDialog, final OptionsPickerView.OnOptionsSelectListener listener) {
        DisplayUtils.hideSoftInputFromWindow((Activity) context);

        // select is an index into itemList, so it should lie within 0 to size minus 1. It is given
        // to the builder before setPicker attaches the list.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)/*选中回调*/
                .setCyclic(false, false, false)
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_main))
                .setCancelColor(ContextCompat.getColor(context, R.color.color_main))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_main))
                .setSelectOptions(select)
                .isDialog(isDialog)
                .build();

        // Data is attached to the built picker, not to the builder, and it must be in place before
        // show() so the wheel has items when it appears.
        pvOptions.setPicker(itemList);
        pvOptions.show();
    }

    /**
     * Same setup as the indexed showPickerOption, but the picker is returned unshown, so the
     * caller decides when to call show() and can keep the reference to reopen it. The keyboard is
     * hidden when the picker is created, not when it is later shown.
     */
    public static OptionsPickerView CreatOptionPickerView(Context context, List<String> itemList,
     int select, boolean isDialog, final OptionsPickerView.OnOptionsSelectListener listener){
        DisplayUtils.hideSoftInputFromWindow((Activity) context);

        OptionsPickerView pv = new OptionsPickerView.Builder(context, listener)/*选中回调*/
                .setCyclic(false, false, false)
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_main))
                .setCancelColor(ContextCompat.getColor(context, R.color.color_main))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_main))
                .setSelectOptions(select)
                .isDialog(isDialog)
                .build();
        pv.setPicker(itemList);

        return pv;
    }

    /**
     * No setSelectOptions call, so the starting row is left to the library's default.
     */
    public static void showPickerOption(Context context, List<String> itemList, boolean isDialog,
            final OptionsPickerView.OnOptionsSelectListener listener) {
        DisplayUtils.hideSoftInputFromWindow((Activity) context);

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)/*选中回调*/
                .setCyclic(false, false, false)
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_main))
                .setCancelColor(ContextCompat.getColor(context, R.color.color_main))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_main))
                .isDialog(isDialog)
                .build();

        pvOptions.setPicker(itemList);
        pvOptions.show();

    }

    /**
     * Three linked wheels: options2Items.get(i) lists the second-level entries under
     * options1Items.get(i), and options3Items.get(i).get(j) lists those under that second entry,
     * so the outer lists must line up index for index. select sets only the first wheel's starting
     * row.
     */
    public static void showAddressPicker(Context context, int select, boolean isDialog,
            List<String> options1Items, List<List<String>> options2Items,
            List<List<List<String>>> options3Items,
            final OptionsPickerView.OnOptionsSelectListener listener) {
        DisplayUtils.hideSoftInputFromWindow((Activity) context);

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)/*选中回调*/
                .setCyclic(false, false, false)
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_main))
                .setCancelColor(ContextCompat.getColor(context, R.color.color_main))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_main))
                .setSelectOptions(select)
                .isDialog(isDialog)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Neither setCyclic nor isDialog is called here, so both stay at the library's defaults,
     * unlike in the other option pickers.
     */
    public static void showWorkRecordPicker(Context context, List<String> workList,
            List<String> workList2, final OptionsPickerView.OnOptionsSelectListener listener) {
        DisplayUtils.hideSoftInputFromWindow((Activity) context);

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)
                .setTitleText("修改记工时间")
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_main))
                .setCancelColor(ContextCompat.getColor(context, R.color.color_main))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_main))
                .build();
        // setNPicker gives independent wheels, so moving the first does not change the second;
        // passing null for the third list leaves no third column.
        pvOptions.setNPicker(workList, workList2, null);
        pvOptions.show();
    }

    /**
     * Opens with workSelect on the first wheel and workOverSelect on the second; each must be a
     * valid index into its own list, so 2 and 0 start on the third entry of workList and the first
     * of workList2.
     */
    public static void showWorkRecordPicker(Context context, List<String> workList,
            List<String> workList2, int workSelect, int workOverSelect,
            final OptionsPickerView.OnOptionsSelectListener listener) {
        DisplayUtils.hideSoftInputFromWindow((Activity) context);

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)
                .setTitleText("修改记工时间")
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_main))
                .setCancelColor(ContextCompat.getColor(context, R.color.color_main))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_main))
                .setSelectOptions(workSelect, workOverSelect)
                .build();
        pvOptions.setNPicker(workList, workList2, null);
        pvOptions.show();
    }
}
