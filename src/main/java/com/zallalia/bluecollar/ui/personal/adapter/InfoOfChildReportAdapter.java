/*
 * Renders one table row's report cells, one per report entry, each showing a reported or
 * unreported label whose text and colour come from the entry's isIsReport flag.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.DataShareGroupChildListInfo;

/**
 * 表格行内的上报状态单元格，每个上报单位一列
 */
public class InfoOfChildReportAdapter extends BaseRecyclerAdapter<DataShareGroupChildListInfo.ReportsBean, InfoOfChildReportAdapter.ReportViewHolder> {

    public InfoOfChildReportAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_of_child_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The flag is read once and drives both the label and its colour, so the two cannot
        // disagree.
        boolean isReport = getItem(position).isIsReport();
        holder.tvStatus.setText(isReport ? "已上报" : "未上报");
        // true gives "已上报" in color_main, false gives "未上报" in color_grey_999999; ContextCompat
        // resolves the colour resource to a colour value.
        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, isReport ? R.color.color_main : R.color.color_grey_999999));
    }

    static class ReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
