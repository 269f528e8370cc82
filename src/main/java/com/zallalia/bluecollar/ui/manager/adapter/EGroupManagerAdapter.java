/*
 * Rows are built in two steps. onCreateViewHolder inflates the card and its holder binds the
 * views, then onBindViewHolder writes one record's values into them, choosing the status icon and
 * the project row by item and user type. The adapter also holds an edit icon prepared in its
 * constructor and a name-update listener that is set from outside.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.EGroupLibraryInfo;
import com.zallalia.bluecollar.ui.manager.enterprise.EGroupDetailActivity;
import com.zallalia.bluecollar.util.UserLocalUtil;

/**
 * Lists groups with status icon, type, monitor contact, headcount and labour partner. Local enterprise
 * users also see the project line. Tapping a row opens the group detail screen.
 */
public class EGroupManagerAdapter extends BaseRecyclerAdapter<EGroupLibraryInfo, EGroupManagerAdapter.ProjectGroupManagerViewHolder> {
    private final Drawable editDrawable;
    /**
     * Stays null until setUpdateGroupNameListener is called.
     */
    private UpdateGroupNameListener updateGroupNameListener;

    public void setUpdateGroupNameListener(UpdateGroupNameListener updateGroupNameListener) {
        this.updateGroupNameListener = updateGroupNameListener;
    }

    public EGroupManagerAdapter(Context mContext) {
        super(mContext);
        editDrawable = mContext.getResources().getDrawable(R.mipmap.ic_update_group_name);
        // A Drawable has empty bounds until they are set and then draws nothing, so this gives it
        // its minimum width and height.
        editDrawable.setBounds(0, 0, editDrawable.getMinimumWidth(), editDrawable.getMinimumHeight());
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ProjectGroupManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_group_manager, parent, false);
        return new ProjectGroupManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectGroupManagerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        final EGroupLibraryInfo item = getItem(position);
        // job status 1 means the group has left
        if (item.getJobStatus() == 1) {
            // Only status 1 reaches this branch. Status 0 and any unknown code fall to the enter
            // icon below.
            holder.ivStatus.setImageResource(R.mipmap.iv_status_leave);
        } else {
            holder.ivStatus.setImageResource(R.mipmap.iv_status_enter);
        }

        holder.tvGroupName.setText(item.getName());

        holder.tvGroupType.setText(item.getTypeName());

        // Concatenation turns a null value into the text null, here and in the phone and partner
        // lines below.
        String name = "班长：" + item.getMonitorName();
        holder.tvGroupMonitor.setText(name);

        String phone = "联系电话：" + item.getMonitorPhone();
        holder.tvGroupPhone.setText(phone);

        String count = "在册人数：" + item.getNum() + "人";
        holder.tvGroupSize.setText(count);

        String coopName = "劳务合作方：" + item.getCoopName();
        holder.tvLabourPartner.setText(coopName);

        // local enterprise users also see the project the group belongs to
        if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_ENTERPRISE) {
            // The cast assumes the labour-partner view sits in a RelativeLayout. Zeroing its
            // bottom margin lets the project line follow directly beneath it.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tvLabourPartner.getLayoutParams();
            params.bottomMargin = 0;
            holder.tvLabourPartner.setLayoutParams(params);
            // TextUtils.isEmpty covers both a null and an empty name, so either case shows two
            // dashes.
            String projectName = "所属项目：" +
                    (TextUtils.isEmpty(item.getProjName()) ? "--" : item.getProjName());
            holder.tvProjectName.setText(projectName);
            holder.tvProjectName.setVisibility(View.VISIBLE);
        } else {
            // GONE hides the project row for every other user type and also removes the space it
            // would take up.
            holder.tvProjectName.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is sent under groupInfo and the bind-time row index under position,
                // the same keys CoopGroupAdapter uses for this screen.
                Intent intent = new Intent(mContext, EGroupDetailActivity.class);
                intent.putExtra("groupInfo", item);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }

    static class ProjectGroupManagerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_group_type)
        TextView tvGroupType;
        /**
         * Bound to the leader-name id even though the field is named after the monitor.
         */
        @BindView(R.id.tv_group_leader_name)
        TextView tvGroupMonitor;
        @BindView(R.id.tv_group_size)
        TextView tvGroupSize;
        @BindView(R.id.tv_group_phone)
        TextView tvGroupPhone;
        @BindView(R.id.tv_labour_partner)
        TextView tvLabourPartner;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;

        public ProjectGroupManagerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback taking a group name, registered through setUpdateGroupNameListener.
     */
    public interface UpdateGroupNameListener {
        void updateGroupName(String name);
    }
}
