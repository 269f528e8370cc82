/*
 * Fills recycler rows for on-site staff. Each row shows an avatar from a fixed media host, name,
 * real-name and card badges, phone, address, work type and group. Whether the area, secondment and
 * leave actions appear depends on UserLocalUtil's user type. Tapping a row opens the H5 worker
 * detail for MyApplication.projectId. Tapping leave records the row index in leavePosition, then
 * either refuses a monitor with a toast or opens the H5 leave page. leaveWorker later reads that
 * index to drop the row, so the two steps share this one field.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.ToastUtils;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.GSceneStaffInfo;
import com.zallalia.bluecollar.ui.manager.group.WorkerLendActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.UserLocalUtil;

public class GSceneStaffAdapter extends BaseRecyclerAdapter<GSceneStaffInfo, GSceneStaffAdapter.SceneStaffViewHolder> {
    /**
     * Compared with each item's position through the null-safe TextUtils.equals, so a null
     * position never counts as a monitor.
     */
    private static final CharSequence MONITOR_POSITION_TEXT = "1";
    /**
     * -1 until a leave action is tapped, and leaveWorker does not reset it. The value is the
     * adapter index captured when the row was bound.
     */
    private int leavePosition = -1;

    public GSceneStaffAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public SceneStaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_staff, parent, false);
        return new SceneStaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SceneStaffViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // item and position are final so the click listeners below capture this row's data and its
        // index as of this bind.
        final GSceneStaffInfo item = getItem(position);
        // The image URL is the media host followed by headerImg. String concatenation turns a null
        // headerImg into the text "null", and iv_error is the placeholder the call is given.
        GlideShowImageUtils.displayNetImage(mContext, "https://media.example/" + item.getHeaderImg(),
                holder.ivStaffAvatar, R.mipmap.iv_error);
        //查看详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfh5WorkerDetail(mContext, item.getWorkerId(), MyApplication.projectId, item.getName());
            }
        });
        // The status label is hidden on every bind, whatever the item holds.
        holder.tvStaffStatus.setVisibility(View.GONE);
        holder.tvStaffName.setText(item.getName());

        // Only the value 1 counts as certified. Any other value, such as 0 or 2, gets the yellow
        // not-certified badge.
        if (item.getIsCert() == 1) {
            holder.tvStaffCredited.setText("已实名");
            holder.tvStaffCredited.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            holder.tvStaffCredited.setBackgroundResource(R.drawable.bg_rectangle_blue_stroke);
        } else {
            holder.tvStaffCredited.setText("未实名");
            holder.tvStaffCredited.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow));
            holder.tvStaffCredited.setBackgroundResource(R.drawable.bg_rectangle_yellow_stroke);
        }

        // Same rule as the certification badge: 1 shows the blue issued-card badge, any other
        // value the yellow one.
        if (item.getIsCard() == 1) {
            holder.tvStaffCard.setText("已办卡");
            holder.tvStaffCard.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            holder.tvStaffCard.setBackgroundResource(R.drawable.bg_rectangle_blue_stroke);
        } else {
            holder.tvStaffCard.setText("未办卡");
            holder.tvStaffCard.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow));
            holder.tvStaffCard.setBackgroundResource(R.drawable.bg_rectangle_yellow_stroke);
        }
        holder.tvStaffLink.setText(item.getMobile());
        holder.tvStaffArea.setText(item.getAddress());

        // Local enterprise users hide the area line, and every other type shows it.
        if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_ENTERPRISE) {
            // Both branches set visibility explicitly because holders are recycled, and a row left
            // GONE by one user type must not carry over.
            holder.tvStaffArea.setVisibility(View.GONE);
        } else {
            holder.tvStaffArea.setVisibility(View.VISIBLE);
            holder.tvStaffArea.setText(item.getAddress());
        }

        // The work type is appended to a fixed label, so a null work name shows as the label
        // followed by "null".
        String staffType = "工种：" + item.getWorkName();
        holder.tvStaffType.setText(staffType);
        String staffGroup = "所属班组：" + item.getGroupName();
        holder.tvStaffGroup.setText(staffGroup);
        // Read once here and reused by the remaining user-type checks in this bind.
        int userLocalType = UserLocalUtil.getUserLocalType();
        // Local enterprise and project types show the group name in the main colour.
        if (userLocalType == UserLocalUtil.LOCAL_PROJECT || userLocalType == UserLocalUtil.LOCAL_ENTERPRISE) {
            holder.tvStaffGroup.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            holder.tvStaffGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // Only local group users see the secondment action. The listener below is attached whatever the
        // visibility.
        if (userLocalType == UserLocalUtil.LOCAL_GROUP) {
            // As with the area line, both branches set visibility so a recycled holder never keeps
            // the other state.
            holder.tvSecondmentStaff.setVisibility(View.VISIBLE);
        } else {
            holder.tvSecondmentStaff.setVisibility(View.GONE);
        }

        holder.tvSecondmentStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lend screen receives project name, group name, group id and user account
                // taken from the item captured at bind time.
                Intent intent = new Intent(mContext, WorkerLendActivity.class);
                intent.putExtra("projectName", item.getProjName());
                intent.putExtra("groupName", item.getGroupName());
                intent.putExtra("groupId", item.getGroupId());
                intent.putExtra("userAccount", item.getUserAccount());
                mContext.startActivity(intent);
            }
        });
        // Local enterprise users hide the leave action.
        if (userLocalType == UserLocalUtil.LOCAL_ENTERPRISE) {
            holder.tvWorkerLeave.setVisibility(View.GONE);
        }

        holder.tvWorkerLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before the monitor check, so a refused monitor tap still
                // updates leavePosition.
                leavePosition = position;
                if (TextUtils.equals(MONITOR_POSITION_TEXT, item.getPosition())) {
                    ToastUtils.showShort("不允许直接离场班长");
                } else {
                    // The H5 leave page is identified by the item's group id and user account.
                    ViewH5DetailUtil.detailofH5LeaveWorker(mContext, item.getGroupId(), item.getUserAccount());
                }
            }
        });
    }

    /**
     * The row's views are injected by ButterKnife.bind in the constructor, which fills these
     * fields through the generated binding class.
     */
    static class SceneStaffViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_staff_avatar)
        ImageView ivStaffAvatar;
        @BindView(R.id.tv_staff_status)
        TextView tvStaffStatus;
        @BindView(R.id.tv_staff_name)
        TextView tvStaffName;
        @BindView(R.id.tv_staff_credited)
        TextView tvStaffCredited;
        @BindView(R.id.tv_staff_card)
        TextView tvStaffCard;
        @BindView(R.id.tv_staff_link)
        TextView tvStaffLink;
        @BindView(R.id.tv_staff_area)
        TextView tvStaffArea;
        @BindView(R.id.tv_staff_type)
        TextView tvStaffType;
        @BindView(R.id.tv_staff_group)
        TextView tvStaffGroup;
        @BindView(R.id.tv_staff_monitor)
        TextView tvStaffMonitor;
        @BindView(R.id.tv_secondment_staff)
        TextView tvSecondmentStaff;
        @BindView(R.id.tv_worker_leave)
        TextView tvWorkerLeave;

        public SceneStaffViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Removes the item at the index last recorded by a leave tap and redraws every row. For
     * example, after tapping leave on row 3, a call removes data index 3. The full
     * notifyDataSetChanged rebinds all holders, so the positions captured in their listeners match
     * the shortened list again.
     */
    public void leaveWorker() {
        if (leavePosition != -1) {
            data.remove(leavePosition);
            notifyDataSetChanged();
        }
    }
}
