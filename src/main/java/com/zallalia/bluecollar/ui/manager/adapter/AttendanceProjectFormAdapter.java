/*
 * Attendance rows for a single team: the first column shows the user name and the group column is
 * hidden on every bind. The four clock times are still filled by the parent adapter.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.view.View;

import com.zallalia.bluecollar.data.info.AttendanceFormInfo;

/**
 * 单个班组的考勤统计：姓名和四次打卡时间，不显示班组列
 */
public class AttendanceProjectFormAdapter extends AttendanceFormAdapter {

    public AttendanceProjectFormAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindTitle(ViewHolder holder, AttendanceFormInfo item) {
        holder.tvName.setText(item.getUserName());
        holder.tvGroupName.setVisibility(View.GONE);
    }
}
