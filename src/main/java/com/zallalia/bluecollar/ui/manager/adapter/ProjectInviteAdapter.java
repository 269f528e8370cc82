/*
 * Shows project invitations from item_project_invite with the project name, inviting company,
 * formatted creation date and an agree button. An isSure of 1 marks an accepted invite: the button
 * reads 已同意, is disabled and gets the grey background. Any other value shows 同意 on the main-colour
 * background and leaves the button enabled. Only a tap on the button is reported, through
 * onItemViewClickListener with the bound position.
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
import com.zallalia.bluecollar.data.info.ProjectInviteInfo;
import com.zallalia.bluecollar.util.DateUtil;

/**
 * 项目邀请：项目、邀请方、日期和"同意"按钮（已同意后置灰），按钮点击交给 OnItemViewClickListener
 */
public class ProjectInviteAdapter extends BaseRecyclerAdapter<ProjectInviteInfo, ProjectInviteAdapter.ViewHolder> {

    public ProjectInviteAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_invite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ProjectInviteInfo item = getItem(position);
        // Clears any row listener left by the base bind, so tapping the row itself does nothing
        // and only the agree button reports.
        holder.itemView.setOnClickListener(null);
        holder.tvName.setText(item.getProjName());
        holder.tvCompany.setText("邀请方：" + item.getCompanyName());
        holder.tvDate.setText(DateUtil.format(item.getCreateTime()));
        boolean agreed = item.getIsSure() == 1;
        holder.tvAgree.setText(agreed ? "已同意" : "同意");
        // A disabled view delivers no clicks, so accepted invites never reach the listener below
        // even though it is still attached.
        holder.tvAgree.setEnabled(!agreed);
        holder.tvAgree.setBackgroundResource(agreed ? R.drawable.bg_rectangle_grey_cccccc_20dp : R.drawable.bg_rectangle_color_main_20dp);
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field comes from the base adapter and may be unset, so it is
                // checked for null; position is the value captured when this row was bound.
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onViewClick(v, position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_agree)
        TextView tvAgree;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
