/*
 * Binds one row of a group data table: the person's name, a horizontal strip of per-unit report
 * cells, two data columns and a report action. onBindViewHolder fills the shared parts and then
 * calls bindColumns. Here bindColumns shows attendance date and type, and subclasses override it
 * to show other columns in the same row layout. The report action is hidden once the item is
 * reported to all units, and taps on it reach the page through the base adapter's item-view
 * listener.
 */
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
import com.zallalia.bluecollar.util.DateUtil;

/**
 * 数据共享-班组考勤表格行：姓名、各单位上报状态、考勤日期、考勤方式，未全部上报时可单条上报
 */
public class InfoOfGroupAttendanceAdapter extends BaseReportRecyclerAdapter<DataShareGroupChildListInfo, InfoOfGroupAttendanceAdapter.ChildViewHolder> {

    public InfoOfGroupAttendanceAdapter(Context context) {
        super(context);
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_of_group_child, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataShareGroupChildListInfo item = getItem(position);
        holder.tvName.setText(item.getName());
        // Each row gets its own horizontal layout manager and report adapter, rebuilt on every
        // bind, so a recycled row shows only this item's reports.
        holder.rlReport.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        InfoOfChildReportAdapter reportAdapter = new InfoOfChildReportAdapter(mContext);
        holder.rlReport.setAdapter(reportAdapter);
        reportAdapter.loadData(item.getReports());
        // Hook for the two row-specific columns; it runs after the shared cells are set.
        bindColumns(holder, item);
        // INVISIBLE rather than GONE keeps the action's space, so rows with and without it keep
        // the same layout width.
        holder.tvReport.setVisibility(item.isIsReportAll() ? View.INVISIBLE : View.VISIBLE);
        holder.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and NO_POSITION (-1) is ignored, so the page
                // never gets a stale or invalid index.
                if (onItemViewClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemViewClickListener.onViewClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Default columns: the formatted attendance date, then the attendance type name.
     */
    protected void bindColumns(ChildViewHolder holder, DataShareGroupChildListInfo item) {
        holder.tvFirstColumn.setText(DateUtil.format(item.getAttendanceDate()));
        holder.tvSecondColumn.setText(item.getAttendanceTypeName());
    }

    class ChildViewHolder extends ViewHolder {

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

        public ChildViewHolder(View itemView) {
            super(itemView);
        }
    }
}
