package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.DataShareGroupChildListInfo;

/**
 * 数据共享-班组工资发放表格行：姓名、各单位上报状态、发放月份、发放工资，未全部上报时可单条上报
 */
public class InfoOfGroupWagesAdapter extends BaseReportRecyclerAdapter<DataShareGroupChildListInfo, InfoOfGroupWagesAdapter.WagesViewHolder> {

    public InfoOfGroupWagesAdapter(Context context) {
        super(context);
    }

    @Override
    public WagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_of_group_child, parent, false);
        return new WagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WagesViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataShareGroupChildListInfo item = getItem(position);
        holder.tvName.setText(item.getName());
        holder.rlReport.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        InfoOfChildReportAdapter reportAdapter = new InfoOfChildReportAdapter(mContext);
        holder.rlReport.setAdapter(reportAdapter);
        reportAdapter.loadData(item.getReports());
        holder.tvFirstColumn.setText(item.getMonth());
        holder.tvSecondColumn.setText(item.getWages());
        holder.tvReport.setVisibility(item.isIsReportAll() ? View.INVISIBLE : View.VISIBLE);
        holder.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemViewClickListener.onViewClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    class WagesViewHolder extends ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_report)
        RecyclerView rlReport;
        @BindView(R.id.tv_first_column)
        TextView tvFirstColumn;
        @BindView(R.id.tv_second_column)
        TextView tvSecondColumn;
        @BindView(R.id.tv_report)
        TextView tvReport;

        public WagesViewHolder(View itemView) {
            super(itemView);
        }
    }
}
