/*
 * Binds labour cooperation records into the same item_cooperation layout as CooperationAdapter,
 * but fills the status, the entry and leave dates and the evaluate link as well. A status of 0 is
 * shown as present in the main colour and any other value as left in yellow. A row tap opens
 * CooperationDetailActivity with the record id and project id as extras. The evaluate view opens
 * CoopEvaluateListActivity with the whole record under COOP_INFO, so CooperationLabourInfo must be
 * a type an Intent extra can carry.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.CooperationLabourInfo;
import com.zallalia.bluecollar.ui.manager.enterprise.CooperationDetailActivity;
import com.zallalia.bluecollar.ui.manager.project.CoopEvaluateListActivity;
import com.zallalia.bluecollar.util.DateUtil;

/**
 * 劳务合作方：名称、在场状态、负责人、电话、进离场日期。点击整行看详情，"评价"打开评价列表
 */
public class CooperationLabourAdapter extends BaseRecyclerAdapter<CooperationLabourInfo, CooperationLabourAdapter.ViewHolder> {

    public CooperationLabourAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CooperationLabourInfo item = getItem(position);
        holder.tvName.setText(item.getCoopName());
        // 0 在场，其余（-1、1）为未进场或已离场
        boolean present = item.getStataus() == 0;
        holder.tvStatus.setText(present ? "在场" : "离场");
        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, present ? R.color.color_main : R.color.color_yellow));
        holder.tvLeader.setText("负责人：" + item.getLeader());
        holder.tvPhone.setText("电话：" + item.getTelephone());
        // A null or empty leave date shows the placeholder --/-- and skips DateUtil.format, while
        // the entry date is always formatted; a partner still on site reads 进场：<entry date>
        // 离场：--/--.
        String leaveDate = TextUtils.isEmpty(item.getLeaveDate()) ? "--/--" : DateUtil.format(item.getLeaveDate());
        holder.tvDate.setText("进场：" + DateUtil.format(item.getEnterDate()) + "    离场：" + leaveDate);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CooperationDetailActivity.class);
                // The extra keys labourId and projectId are plain strings that the receiving
                // activity must read under the same names.
                intent.putExtra("labourId", item.getId());
                intent.putExtra("projectId", item.getProjId());
                mContext.startActivity(intent);
            }
        });
        // The evaluate view has its own click listener, so a tap on it opens the evaluation list
        // and does not also fire the row's detail listener.
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CoopEvaluateListActivity.class);
                // The record travels as one extra under the COOP_INFO constant, so the list screen
                // gets every field without a further lookup by id.
                intent.putExtra(CoopEvaluateListActivity.COOP_INFO, item);
                mContext.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_leader)
        TextView tvLeader;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
