/*
 * Work summary rows for one team with columns for name, work count, overtime hours and piece
 * count. Each number gets its unit appended, or -- when empty; for example, 3 becomes 3笔.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;

/**
 * 单个班组的记工统计：姓名、工数、加班时长、计件笔数
 */
public class AttendanceProjectRecordAdapter extends AttendanceRecordWorkAdapter {

    public AttendanceProjectRecordAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(AttendanceWorkInfo item) {
        return new String[]{item.getUserName(), withUnit(item.getTotalWorkNumber(), "工"),
                withUnit(item.getTotalOvertimeLength(), "小时"), withUnit(item.getTotalNumber(), "笔")};
    }
}
