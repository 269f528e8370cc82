/*
 * Supplies the parent adapter with three column strings per attendance record: the user name, then
 * the work length and the overtime length, each passed through withUnit with an empty unit.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;

/**
 * 当天已记工列表：姓名、上班时长、加班时长（服务端值已带单位）。点击整行修改
 */
public class AttendanceWorkerRecordAdapter extends AttendanceRecordWorkAdapter {

    public AttendanceWorkerRecordAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(AttendanceWorkInfo item) {
        return new String[]{item.getUserName(), withUnit(item.getWorkTimeLength(), ""), withUnit(item.getOvertimeLength(), "")};
    }
}
