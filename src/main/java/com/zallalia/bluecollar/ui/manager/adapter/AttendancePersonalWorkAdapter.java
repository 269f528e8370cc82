/*
 * Monthly personal work rows with columns for month, group, work count with the unit 工 and
 * overtime with the unit 小时. An empty number shows as --.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;

/**
 * 个人记工记录（按月）：月份、班组、工数、加班时长
 */
public class AttendancePersonalWorkAdapter extends AttendanceRecordWorkAdapter {

    public AttendancePersonalWorkAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(AttendanceWorkInfo item) {
        return new String[]{item.getYearMonth(), item.getGroupName(),
                withUnit(item.getTotalWorkNumber(), "工"), withUnit(item.getTotalOvertimeLength(), "小时")};
    }
}
