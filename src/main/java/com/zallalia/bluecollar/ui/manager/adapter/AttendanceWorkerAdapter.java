/*
 * Grid of workers to act on. Position 0 with an empty user account becomes a button reading 全员
 * plus the action name, and every other item shows an avatar and name. Both inner views share one
 * listener that forwards the clicked view and position to onItemViewClickListener. The receiver
 * tells the button from a worker by the view's id.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendancePeopleInfo;
import com.zallalia.bluecollar.http.HostConfig;

/**
 * 待点名/待记工的工人宫格。调用方在第 0 位放一个空白项，显示为"全员"+操作名的按钮（tv_click），
 * 其余为工人头像和姓名（ll_worker）；点击时把被点的 view 交给 OnItemViewClickListener
 */
public class AttendanceWorkerAdapter extends BaseRecyclerAdapter<AttendancePeopleInfo, AttendanceWorkerAdapter.ViewHolder> {

    /**
     * Text appended to 全员 on the button cell; it is fixed at construction.
     */
    private String actionName;

    public AttendanceWorkerAdapter(Context mContext, String actionName) {
        super(mContext);
        this.actionName = actionName;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_worker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        AttendancePeopleInfo item = getItem(position);
        // Both conditions must hold. An empty account elsewhere in the list still shows as a
        // worker, and a real worker at position 0 stays a worker cell.
        boolean isAll = position == 0 && TextUtils.isEmpty(item.getUserAccount());
        holder.tvClick.setVisibility(isAll ? View.VISIBLE : View.GONE);
        holder.llWorker.setVisibility(isAll ? View.GONE : View.VISIBLE);
        if (isAll) {
            holder.tvClick.setText("全员" + actionName);
        } else {
            holder.tvName.setText(item.getUserName());
            GlideShowImageUtils.displayCircleNetImage(mContext, HostConfig.getPicUrl() + item.getHeaderImg(),
                    holder.ivAvatar, R.mipmap.ic_head_default);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onViewClick(v, position);
                }
            }
        };
        // Clears any row-level listener so only the two inner views respond.
        holder.itemView.setOnClickListener(null);
        // Both views get the listener even though one is GONE; a GONE view receives no touches, so
        // only the visible one fires.
        holder.tvClick.setOnClickListener(listener);
        holder.llWorker.setOnClickListener(listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_worker)
        LinearLayout llWorker;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_click)
        TextView tvClick;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
