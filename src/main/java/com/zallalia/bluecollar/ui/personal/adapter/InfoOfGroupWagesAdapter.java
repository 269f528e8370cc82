/*
 * Reuses the attendance row and its report action, replacing only the two data columns with the
 * payment month and the wage amount, both shown as the strings the item holds.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.DataShareGroupChildListInfo;

/**
 * 数据共享-班组工资发放表格行：姓名、各单位上报状态、发放月份、发放工资，未全部上报时可单条上报
 */
public class InfoOfGroupWagesAdapter extends InfoOfGroupAttendanceAdapter {

    public InfoOfGroupWagesAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindColumns(ChildViewHolder holder, DataShareGroupChildListInfo item) {
        holder.tvFirstColumn.setText(item.getMonth());
        holder.tvSecondColumn.setText(item.getWages());
    }
}
