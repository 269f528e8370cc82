/*
 * List adapter for labour consultation messages. Each row is inflated from item_labour_message and
 * bound to the LabourMessageEntity at its position. A row shows the name, a type-and-team line,
 * the salary and the creation date. Each view holder binds its four text views through ButterKnife
 * when it is created.
 */
package com.zallalia.bluecollar.ui.labour.adapter;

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
import com.zallalia.bluecollar.data.entity.LabourMessageEntity;

/**
 * 劳务咨询消息
 */
public class LabourMessageAdapter extends BaseRecyclerAdapter<LabourMessageEntity, LabourMessageAdapter.LabourMessageViewHolder> {

    public LabourMessageAdapter(Context context) {
        super(context);
    }

    /**
     * Returning false opts this list out of the base adapter's item animation hook.
     */
    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public LabourMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_labour_message, parent, false);
        return new LabourMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabourMessageViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LabourMessageEntity item = getItem(position);
        holder.tvName.setText(item.getLabourName());
        // Type and team are joined with four spaces into one line. A null value on either side
        // appears as the text null, because Java string concatenation turns null into "null".
        holder.tvDetail.setText(item.getLabourType() + "    " + item.getLabourTeam());
        holder.tvWage.setText(item.getLabourSalary());
        holder.tvDate.setText(item.getCreateDate());
    }

    /**
     * Holds the row's four text views, bound by id in the constructor.
     */
    static class LabourMessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_wage)
        TextView tvWage;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public LabourMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
