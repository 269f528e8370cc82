/*
 * Monthly work summary rows, handed to the table row base adapter as four column strings.
 * Subclasses change only which columns are produced.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;

/**
 * 记工表（按月汇总）：姓名、班组、工数、加班时长。点击整行交给 OnItemViewClickListener
 */
public class AttendanceRecordWorkAdapter extends BaseTableRowAdapter<AttendanceWorkInfo> {

    public AttendanceRecordWorkAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(AttendanceWorkInfo item) {
        return new String[]{item.getUserName(), item.getGroupName(),
                withUnit(item.getTotalWorkNumber(), "工"), withUnit(item.getTotalOvertimeLength(), "小时")};
    }

    /**
     * Appends the unit to a non-empty value, so "2" with 工 gives "2工". It returns -- for null or
     * empty.
     */
    protected static String withUnit(String value, String unit) {
        return TextUtils.isEmpty(value) ? "--" : value + unit;
    }
}
