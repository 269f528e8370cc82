package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;

/**
 * 记工表（按月汇总）：姓名、班组、工数、加班时长。点击整行交给 OnItemViewClickListener
 */
public class AttendanceRecordWorkAdapter extends BaseRecyclerAdapter<AttendanceWorkInfo, AttendanceRecordWorkAdapter.ViewHolder> {

    public AttendanceRecordWorkAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String[] values = columns(getItem(position));
        for (int i = 0; i < holder.tvColumns.length; i++) {
            holder.tvColumns[i].setVisibility(i < values.length ? View.VISIBLE : View.GONE);
            if (i < values.length) {
                holder.tvColumns[i].setText(values[i]);
            }
        }
    }

    /**
     * 每列的文字，从左到右
     */
    protected String[] columns(AttendanceWorkInfo item) {
        return new String[]{item.getUserName(), item.getGroupName(),
                withUnit(item.getTotalWorkNumber(), "工"), withUnit(item.getTotalOvertimeLength(), "小时")};
    }

    protected static String withUnit(String value, String unit) {
        return TextUtils.isEmpty(value) ? "--" : value + unit;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.tv_col_1, R.id.tv_col_2, R.id.tv_col_3, R.id.tv_col_4, R.id.tv_col_5})
        TextView[] tvColumns;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
