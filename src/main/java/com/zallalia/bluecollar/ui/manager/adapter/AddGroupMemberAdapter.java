/*
 * Grid adapter for a team's members, with one extra cell after the data for adding a member.
 * getItemCount reports one more than the base count. onBindViewHolder treats the last position as
 * the add cell and every other position as a member with a delete button. Clicks go to the
 * OnOperateGroupMemberListener; while it is null, clicks do nothing.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.GroupWorkerEntity;
import com.zallalia.bluecollar.http.HostConfig;

/**
 * 班组成员宫格：每个成员带删除按钮，末尾一格用于添加成员
 */
public class AddGroupMemberAdapter extends BaseRecyclerAdapter<GroupWorkerEntity, AddGroupMemberAdapter.ViewHolder> {

    /**
     * Optional callback for adding and deleting members; null means taps are ignored.
     */
    private OnOperateGroupMemberListener onOperateGroupMemberListener;

    public AddGroupMemberAdapter(Context mContext) {
        super(mContext);
    }

    public void setOnOperateGroupMemberListener(OnOperateGroupMemberListener onOperateGroupMemberListener) {
        this.onOperateGroupMemberListener = onOperateGroupMemberListener;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    /**
     * With three members this returns four, so positions 0 to 2 are members and position 3 is the
     * add cell.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_group_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (position == getItemCount() - 1) {
            // Cancels any avatar load still pending on this recycled view, so a late network image
            // cannot overwrite the add icon.
            Glide.with(mContext).clear(holder.ivAvatar);
            holder.ivAvatar.setImageResource(R.mipmap.ic_add_group_monitor);
            holder.tvName.setText("添加");
            holder.tvDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperateGroupMemberListener != null) {
                        onOperateGroupMemberListener.onMemberAdd();
                    }
                }
            });
            // Returns early so no member data is read for the extra position.
            return;
        }
        final GroupWorkerEntity item = getItem(position);
        // The avatar URL is the host's picture prefix joined with the member's header image path.
        // The default head icon is used as the placeholder.
        GlideShowImageUtils.displayCircleNetImage(mContext, HostConfig.getPicUrl() + item.getHeaderImg(),
                holder.ivAvatar, R.mipmap.ic_head_default);
        holder.tvName.setText(item.getName());
        holder.tvDelete.setVisibility(View.VISIBLE);
        // Removes the add listener a recycled view may still carry, so tapping a member row never
        // calls onMemberAdd.
        holder.itemView.setOnClickListener(null);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperateGroupMemberListener != null) {
                    // Sends the position captured at this bind together with the member's account.
                    onOperateGroupMemberListener.onMemberDelete(position, item.getUserAccount());
                }
            }
        });
    }

    /**
     * Callbacks for the add cell and for a member's delete button.
     */
    public interface OnOperateGroupMemberListener {
        void onMemberAdd();

        void onMemberDelete(int position, String userAccount);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
