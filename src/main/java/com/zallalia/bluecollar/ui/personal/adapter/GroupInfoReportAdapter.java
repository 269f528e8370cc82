/*
 * Lists a team's report entries as name-and-status rows using item_report_organization. Each row's
 * status text and colour both come from getIsReport(). True shows 已上报 in the main colour, and
 * false shows 未上报 in grey. Rows only display; no tap is handled.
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
import com.zallalia.bluecollar.data.info.DataShareGroupListInfo;

/**
 * 班组信息：各上报单位及上报状态
 */
public class GroupInfoReportAdapter extends BaseRecyclerAdapter<DataShareGroupListInfo.ReportsBean, GroupInfoReportAdapter.ReportViewHolder> {

    public GroupInfoReportAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_organization, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataShareGroupListInfo.ReportsBean item = getItem(position);
        // The name from getReprotName is shown after the fixed word 上报.
        holder.tvName.setText("上报" + item.getReprotName());
        holder.tvStatus.setText(item.getIsReport() ? "已上报" : "未上报");
        // Text and colour come from the same flag on every bind, so a recycled row never keeps the
        // colour of its previous item.
        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, item.getIsReport() ? R.color.color_main : R.color.color_grey_999999));
    }

    static class ReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
