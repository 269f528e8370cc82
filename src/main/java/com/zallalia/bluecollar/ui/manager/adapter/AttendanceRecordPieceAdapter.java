/*
 * Piece record list adapter. Each row shows the worker, item name, formatted creation time and an
 * acceptance status taken from the item's status string. Status "0" and "1" get fixed grey or
 * yellow labels. Anything else counts as unchecked and goes to bindUnchecked, which subclasses can
 * override. The 验收 button forwards its view and position to the base adapter's
 * onItemViewClickListener.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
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
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.util.DateUtil;

/**
 * 计件记录：工人、计件内容、记录日期和验收状态。未验收时状态显示为"验收"按钮，
 * 点按钮或整行都交给 OnItemViewClickListener，以 view id 区分
 */
public class AttendanceRecordPieceAdapter extends BaseRecyclerAdapter<AttendancePieceInfo, AttendanceRecordPieceAdapter.ViewHolder> {

    public AttendanceRecordPieceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_piece, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        AttendancePieceInfo item = getItem(position);
        holder.tvName.setText(item.getUserName());
        holder.tvItemName.setText(item.getItemName());
        holder.tvCreateTime.setText(DateUtil.format(item.getCreateTime()));
        // status：空为待验收，"0" 已完成，"1" 延期（与验收页提交的值一致）
        String status = item.getStatus();
        // Resets the recycled status view before branching, so a row that was unchecked earlier
        // does not keep its button listener once its status is done.
        holder.tvStatus.setOnClickListener(null);
        holder.tvStatus.setClickable(false);
        // TextUtils.equals accepts null, so a null status falls through to the last branch, like
        // an empty one. For example, "0" gives 已完成 in grey, while "2" is treated as unchecked.
        if (TextUtils.equals("0", status)) {
            holder.tvStatus.setText("已完成");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_grey_999999));
        } else if (TextUtils.equals("1", status)) {
            holder.tvStatus.setText("延期");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow));
        } else {
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            bindUnchecked(holder, position);
        }
    }

    /**
     * Setting a click listener makes the view clickable again after the reset in onBindViewHolder.
     * The position is the one captured when the row was bound.
     */
    protected void bindUnchecked(ViewHolder holder, final int position) {
        holder.tvStatus.setText("验收");
        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onViewClick(v, position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
