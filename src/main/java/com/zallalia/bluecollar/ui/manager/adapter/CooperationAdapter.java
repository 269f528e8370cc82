/*
 * Binds cooperation partner records into the item_cooperation card, showing name, leader and phone
 * with fixed label prefixes. The status, date and evaluate views of that layout have no data here
 * and are hidden. Tapping a card starts the cooperation project screen through its starter with
 * the partner id and name.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.CooperationInfo;
import com.zallalia.bluecollar.ui.manager.group.CooperationProjectActivityStarter;

/**
 * 合作商库：名称、负责人、电话。点击打开该合作商的项目
 */
public class CooperationAdapter extends BaseRecyclerAdapter<CooperationInfo, CooperationAdapter.ViewHolder> {

    public CooperationAdapter(Context mContext) {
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
        final CooperationInfo item = getItem(position);
        holder.tvName.setText(item.getCoopName());
        holder.tvLeader.setText("负责人：" + item.getLeader());
        holder.tvPhone.setText("电话：" + item.getTelephone());
        // CooperationLabourAdapter fills these three views in the same layout; they are hidden on
        // every bind so no holder here ever shows them.
        holder.tvStatus.setVisibility(View.GONE);
        holder.tvDate.setVisibility(View.GONE);
        holder.tvEvaluate.setVisibility(View.GONE);
        // A new listener is set on each bind and captures this bind's item, so a recycled card
        // opens the partner it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CooperationProjectActivityStarter.start(mContext, item.getId(), item.getCoopName());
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
