/*
 * Binds a list of groups where each row shows a group name above a nested vertical list of report
 * switches built from that group's reports. A fresh child adapter is created on every bind. Its
 * check changes go to the listener given at construction, along with the group's current row
 * position and the switch's index within that group.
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
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.DataShareGroupListInfo;

/**
 * 数据共享-班组列表：班组名称及各上报单位的上报开关
 */
public class GroupListAdapter extends BaseRecyclerAdapter<DataShareGroupListInfo, GroupListAdapter.GroupViewHolder> {

    /**
     * May be null; check changes are then dropped.
     */
    private OnReoportListener onReoportListener;

    public GroupListAdapter(Context context, OnReoportListener onReoportListener) {
        super(context);
        this.onReoportListener = onReoportListener;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_share_group, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataShareGroupListInfo item = getItem(position);
        holder.tvName.setText(item.getName());
        // The layout manager and child adapter are rebuilt on each bind, so a recycled row never
        // keeps the previous group's switches or callbacks.
        holder.rvReport.setLayoutManager(new LinearLayoutManager(mContext));
        // The inner list takes no part in nested scrolling, which leaves scroll gestures to the
        // outer list.
        holder.rvReport.setNestedScrollingEnabled(false);
        GroupListChildAdapter childAdapter = new GroupListChildAdapter(mContext, new GroupListChildAdapter.OnCheckBoxListener() {
            @Override
            public void onChecked(int position, boolean isChecked) {
                // Here position is the switch index. The group index is read from the holder at
                // click time rather than captured at bind. NO_POSITION (-1) is skipped, as happens
                // when the row has been removed but its view is still attached.
                if (onReoportListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onReoportListener.onReoport(holder.getAdapterPosition(), position, isChecked);
                }
            }
        });
        holder.rvReport.setAdapter(childAdapter);
        childAdapter.loadData(item.getReports());
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rv_report)
        RecyclerView rvReport;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * positionParent is the group row, positionChild the report inside it, and isReport the new
     * check state.
     */
    public interface OnReoportListener {
        void onReoport(int positionParent, int positionChild, boolean isReport);
    }
}
