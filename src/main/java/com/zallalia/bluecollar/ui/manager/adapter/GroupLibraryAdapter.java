/*
 * Fills recycler rows for work groups. Each row shows the monitor avatar, a job status badge with
 * the matching enter or leave action, name, phone, monitor, headcount, and join and leave dates.
 * The update action is shown or hidden according to MyApplication.job. Enter, leave and update
 * taps are passed to the GroupOperationListener set through setGroupOperationListener. While none
 * is set, those taps do nothing. Tapping the row opens a native detail page for local group users,
 * or the H5 group detail otherwise. Tapping the phone asks for call permission before opening a
 * tel: URI.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DateUtils;
import cdsp.android.util.ToastUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.entity.UpdateGroupEntity;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.ui.manager.group.SectionChiefGroupDetailActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DialogUtil;
import com.zallalia.bluecollar.util.UserLocalUtil;

public class GroupLibraryAdapter extends BaseRecyclerAdapter<GGroupLibraryInfo, GroupLibraryAdapter.GroupLibraryViewHolder> {
    /**
     * May be null. Each callback site checks it at tap time, so a listener set after binding still
     * takes effect.
     */
    private GroupOperationListener groupOperationListener;

    public void setGroupOperationListener(GroupOperationListener groupOperationListener) {
        this.groupOperationListener = groupOperationListener;
    }

    public GroupLibraryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public GroupLibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_library, parent, false);
        return new GroupLibraryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupLibraryViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final GGroupLibraryInfo item = getItem(position);
        GlideShowImageUtils.displayNetImage(mContext, "https://media.example/" + item.getMonitorPicture(),
                holder.ivGroupAvatar, R.mipmap.iv_error);
        // Only status 0 (entered) and 1 (left) are handled. Any other value sets none of these
        // views or the action listener, so they keep whatever the recycled holder last showed.
        switch (item.getJobStatus()) {
            case 0:
                holder.tvGroupStatus.setBackgroundResource(R.drawable.bg_rectangle_color_main_2dp);
                holder.tvGroupStatus.setText("进场");
                holder.tvLeaveOperation.setText("离场操作");
                holder.tvLeaveOperation.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow));
                holder.tvLeaveOperation.setBackgroundResource(R.drawable.bg_rectangle_color_yellow_fee5c5_20dp);
                holder.tvLeaveOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the tap neither shows the dialog nor reports
                        // anything.
                        if(groupOperationListener != null){
                            String tips = "您确定要将"+item.getName()+"进行离场吗？";
                            // The leave is reported only from the dialog's confirm button. The
                            // dialog is dismissed before the callback runs.
                            DialogUtil.show(mContext,tips, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismiss();
                                    // Passes the bind-time position together with the group id, so
                                    // the owner can tell which row to update.
                                    groupOperationListener.onGroupLeave(position,item.getId());
                                }
                            });
                        }
                    }
                });
                break;
            case 1:
                holder.tvGroupStatus.setBackgroundResource(R.drawable.bg_rectangle_yellow_2dp);
                holder.tvGroupStatus.setText("离场");
                holder.tvLeaveOperation.setText("进场操作");
                holder.tvLeaveOperation.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow));
                holder.tvLeaveOperation.setBackgroundResource(R.drawable.bg_rectangle_color_yellow_fee5c5_20dp);
                holder.tvLeaveOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(groupOperationListener != null){
                            // Re-entry is reported straight away with just the group id, with no
                            // confirmation step.
                            groupOperationListener.onGroupEnter(item.getId());
                        }
                    }
                });
                break;
        }
        holder.tvGroupName.setText(item.getName());
        holder.tvGroupLink.setText(item.getMonitorPhone());
        String groupMonitor = "班长：" + item.getMonitorName();
        holder.tvGroupMonitor.setText(groupMonitor);
        String groupSize = "人数：" + item.getNum() + "人";
        holder.tvGroupSize.setText(groupSize);
        // A join date above 0 is formatted as yyyy-MM-dd. A value of 0 or below shows "--"
        // instead, for example "进场时间：--" for 0. The leave date below follows the same rule.
        String createDate = "进场时间：" + ((item.getJoinDate() > 0) ? DateUtils.timeStampToDate(item.getJoinDate(), "yyyy-MM-dd") : "--");
        String leaveDate = "离场时间：" + ((item.getLeaveDate() > 0) ? DateUtils.timeStampToDate(item.getLeaveDate(), "yyyy-MM-dd") : "--");
        holder.tvLeaveDate.setText(leaveDate);
        // Set visible on every bind, so the leave line shows even when it reads "--".
        holder.tvLeaveDate.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //班组长登录
                if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_GROUP) {
                    // A local group user opens the native detail page with an UpdateGroupEntity built
                    // from this row. Other types open the H5 group detail.
                    Intent intent = new Intent(mContext, SectionChiefGroupDetailActivity.class);
                    // The setters chain, each returning the entity. The avatar URL is built with
                    // the same host prefix the list image uses.
                    UpdateGroupEntity entity = new UpdateGroupEntity()
                            .setId(item.getId())
                            .setGroupName(item.getName())
                            .setGroupTypeName(item.getTypeName())
                            .setMonitorAvatar("https://media.example/" + item.getMonitorPicture())
                            .setMonitorName(item.getMonitorName())
                            .setGroupType(item.getType())
                            .setUserAccount(item.getMonitorAccount());
                    intent.putExtra("updateGroup", entity);
                    intent.putExtra("projectId", item.getProjId());
                    mContext.startActivity(intent);
                } else {
                    ViewH5DetailUtil.detailOfH5GroupDetail(mContext, item.getId(), item.getProjId());
                }
            }
        });

        holder.tvCreateDate.setText(createDate);
        // A job of "1" or "0" hides the operation block. Any other value, including null, which
        // TextUtils.equals treats as unequal, shows it.
        if (TextUtils.equals(MyApplication.job, "1") || TextUtils.equals(MyApplication.job, "0")) {
            holder.rlOperateGroup.setVisibility(View.GONE);
        } else {
            //更新班组人员组成
            holder.rlOperateGroup.setVisibility(View.VISIBLE);
            // The update listener is set only when the block is visible, and it reports the
            // bind-time position.
            holder.tvUpdateGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupOperationListener != null) {
                        groupOperationListener.onUpdateGroup(position);
                    }
                }
            });
        }

        // Dialing goes through checkPermissions so the tel URI opens only after call permission is
        // granted.
        holder.tvGroupLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查权限
                checkPermissions("tel:" + item.getMonitorPhone());
            }
        });
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, using the generated binding for
     * this holder.
     */
    static class GroupLibraryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_group_avatar)
        ImageView ivGroupAvatar;
        @BindView(R.id.tv_group_status)
        TextView tvGroupStatus;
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
        @BindView(R.id.tv_leave_date)
        TextView tvLeaveDate;
        @BindView(R.id.rl_operate_group)
        RelativeLayout rlOperateGroup;
        @BindView(R.id.tv_leave_operation)
        TextView tvLeaveOperation;
        @BindView(R.id.tv_update_group)
        TextView tvUpdateGroup;

        public GroupLibraryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mContext is cast to Activity, so the adapter must be constructed with an Activity context or
     * the cast throws when the phone is tapped. When permission is granted, an ACTION_VIEW intent
     * is started with the tel URI. When it is refused, a toast is shown and nothing is started.
     */
    private void checkPermissions(final String url) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                (Activity) mContext,
                PermissionConstant.PERMISSIONS_OF_CALL
                , new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onDenied(String permission) {
                        ToastUtils.showShort("未开启拨打电话权限");
                    }
                }
        );
    }
}
