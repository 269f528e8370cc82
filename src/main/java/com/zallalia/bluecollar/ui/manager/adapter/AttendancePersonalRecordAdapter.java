/*
 * Personal attendance rows: the first column shows the clock date and the group column is hidden.
 * The four times come from the parent adapter.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.view.View;

import com.zallalia.bluecollar.data.info.AttendanceFormInfo;

/**
 * 个人考勤记录：日期和当天四次打卡时间
 */
public class AttendancePersonalRecordAdapter extends AttendanceFormAdapter {

    public AttendancePersonalRecordAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindTitle(ViewHolder holder, AttendanceFormInfo item) {
        holder.tvName.setText(item.getClockDate());
        // Hidden on every bind, so a recycled row never shows the group.
        holder.tvGroupName.setVisibility(View.GONE);
    }
}
