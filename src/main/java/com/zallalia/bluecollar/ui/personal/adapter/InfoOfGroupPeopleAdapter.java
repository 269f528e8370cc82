/*
 * Reuses the attendance row and its report action, replacing only the two data columns with the
 * job status name and the join and leave dates.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.DataShareGroupChildListInfo;
import com.zallalia.bluecollar.util.DateUtil;

/**
 * 数据共享-班组人员表格行：姓名、各单位上报状态、状态、进场/离场日期，未全部上报时可单条上报
 */
public class InfoOfGroupPeopleAdapter extends InfoOfGroupAttendanceAdapter {

    public InfoOfGroupPeopleAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindColumns(ChildViewHolder holder, DataShareGroupChildListInfo item) {
        holder.tvFirstColumn.setText(item.getJobStatusName());
        // Join and leave dates are stacked on two lines in the same cell.
        holder.tvSecondColumn.setText(DateUtil.format(item.getJoinDate()) + "\n" + DateUtil.format(item.getLeaveDate()));
    }
}
