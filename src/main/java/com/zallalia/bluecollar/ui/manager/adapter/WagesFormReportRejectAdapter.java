package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.WagesRejectInfo;

/**
 * 工资单驳回记录：驳回原因和审核时间
 */
public class WagesFormReportRejectAdapter extends BaseRecyclerAdapter<WagesRejectInfo, WagesFormReportRejectAdapter.ViewHolder> {

    public WagesFormReportRejectAdapter(Context mContext) {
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
        WagesRejectInfo item = getItem(position);
        String[] values = {"驳回原因：" + item.getRemark(), item.getReviewTime()};
        for (int i = 0; i < holder.tvColumns.length; i++) {
            holder.tvColumns[i].setVisibility(i < values.length ? View.VISIBLE : View.GONE);
            if (i < values.length) {
                holder.tvColumns[i].setText(values[i]);
            }
        }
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
