/*
 * Shows group records in a RecyclerView as checkable rows and keeps the ids of the checked groups
 * in groupIdList. onBindViewHolder fills each row from its item and attaches two click handlers,
 * one on the checkbox and one on the whole row. Each handler adds or removes the item's id and
 * then passes the whole list to the registered OnSelectGroupListener. The list is the adapter's
 * shared selection state: binding reads it to restore checkbox state on recycled rows, and callers
 * read it through getGroupIdList.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description：选择班组 recycler adapter
 */

public class SelectGroupAdapter extends BaseRecyclerAdapter<GGroupLibraryInfo, SelectGroupAdapter.SelectGroupViewHolder> {

    /**
     * Ids of checked groups in the order they were checked. getGroupIdList and the listener both
     * receive this same list object, so changes made through either one change what later binds
     * show.
     */
    private List<String> groupIdList = new ArrayList<>();

    public SelectGroupAdapter(Context mContext) {
        super(mContext);
    }

    public List<String> getGroupIdList() {
        return groupIdList;
    }

    /**
     * Optional; both click handlers check it for null before calling it.
     */
    private OnSelectGroupListener onSelectGroupListener;

    public void setOnSelectGroupListener(OnSelectGroupListener onSelectGroupListener) {
        this.onSelectGroupListener = onSelectGroupListener;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public SelectGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself; the
        // parent is passed only so that layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_group, parent, false);
        return new SelectGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectGroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final GGroupLibraryInfo item = getItem(position);
        // The avatar address is the fixed host prefix joined to the stored picture path, and
        // R.mipmap.iv_error is passed to the helper along with it.
        GlideShowImageUtils.displayNetImage(mContext, "https://media.example/" + item.getMonitorPicture(), holder.ivGroupAvatar, R.mipmap.iv_error);
        // Status 0 gets the main-colour badge and status 1 gets the yellow badge. Any other value
        // leaves the text and background that the recycled row showed for its previous item.
        switch (item.getJobStatus()) {
            case 0:
                holder.tvGroupStatus.setBackgroundResource(R.drawable.bg_rectangle_color_main_2dp);
                holder.tvGroupStatus.setText("进场");
                break;
            case 1:
                holder.tvGroupStatus.setBackgroundResource(R.drawable.bg_rectangle_yellow_2dp);
                holder.tvGroupStatus.setText("离场");
                break;
        }
        holder.tvGroupName.setText(item.getName());
        holder.tvGroupLink.setText(item.getMonitorPhone());
        holder.tvGroupMonitor.setText("班长：" + item.getMonitorName());
        holder.tvGroupSize.setText("人数：" + item.getNum() + "人");
        // A createTime of 0 or less shows "入册时间：--". A positive timestamp is formatted by
        // DateUtils as yyyy-MM-dd.
        holder.tvCreateDate.setText("入册时间：" + (item.getCreateTime() > 0 ? DateUtils.timeStampToDate(item.getCreateTime(), "yyyy-MM-dd") : "--"));
        // recycled holders must reflect this item's selection state
        holder.cbSelectItem.setChecked(groupIdList.contains(item.getId()));
        holder.tvAssignStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The CheckBox toggles itself before this handler runs, so isChecked here is already the
        // new state. Unchecked means the user just cleared it and the id is removed; checked means
        // the id is added. The setChecked calls only repeat the state the box already has.
        holder.cbSelectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.cbSelectItem.isChecked()) {
                    holder.cbSelectItem.setChecked(false);
                    groupIdList.remove(item.getId());
                } else {
                    holder.cbSelectItem.setChecked(true);
                    groupIdList.add(item.getId());
                }
                // The listener receives the live selection list, not a copy.
                if (onSelectGroupListener != null) {
                    onSelectGroupListener.onSelectGroup(groupIdList);
                }
            }
        });

        // A click elsewhere on the row does not toggle the box, so isChecked here is the old state
        // and this handler flips it. For example, if the box is off, a row click sets it on,
        // appends the id, and reports the enlarged list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.cbSelectItem.isChecked()) {
                    holder.cbSelectItem.setChecked(true);
                    groupIdList.add(item.getId());
                } else {
                    holder.cbSelectItem.setChecked(false);
                    groupIdList.remove(item.getId());
                }
                if (onSelectGroupListener != null) {
                    onSelectGroupListener.onSelectGroup(groupIdList);
                }
            }
        });
    }

    /**
     * The view fields stay null until ButterKnife.bind in the constructor fills them.
     */
    static class SelectGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_select_item)
        CheckBox cbSelectItem;
        @BindView(R.id.iv_group_avatar)
        ImageView ivGroupAvatar;
        @BindView(R.id.tv_group_status)
        TextView tvGroupStatus;
        @BindView(R.id.rl_group_avatar)
        RelativeLayout rlGroupAvatar;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_group_leader_name)
        TextView tvGroupMonitor;
        @BindView(R.id.tv_group_link)
        TextView tvGroupLink;
        @BindView(R.id.tv_group_size)
        TextView tvGroupSize;
        @BindView(R.id.tv_create_date)
        TextView tvCreateDate;
        @BindView(R.id.tv_assign_staff)
        TextView tvAssignStaff;

        public SelectGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Called after every toggle with the full list of currently checked group ids.
     */
    public interface OnSelectGroupListener {
        void onSelectGroup(List<String> groupList);
    }
}
