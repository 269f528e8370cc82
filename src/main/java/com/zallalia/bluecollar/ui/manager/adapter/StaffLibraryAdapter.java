/*
 * Turns a list of GStaffLibraryInfo records into staff roster rows in a RecyclerView.
 * onCreateViewHolder inflates item_staff_library and wraps it in a StaffLibraryViewHolder, whose
 * views ButterKnife binds. onBindViewHolder then fills a row from the item at that position: the
 * avatar, the job status badge, the verified and card tags, the phone, an optional address with an
 * icon, the work type and the group. Tapping a row opens an H5 worker detail page for that worker.
 * One address icon drawable is built in the constructor and shared by every row.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.GStaffLibraryInfo;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * Description: 员工花名册适配器
 */
public class StaffLibraryAdapter extends BaseRecyclerAdapter<GStaffLibraryInfo, StaffLibraryAdapter.StaffLibraryViewHolder> {
    /**
     * Shared by all rows; its bounds must be set before use because setCompoundDrawables draws a
     * drawable at the bounds it already has.
     */
    private Drawable mAddressDrawable;

    public StaffLibraryAdapter(Context context) {
        super(context);
        mAddressDrawable = context.getResources().getDrawable(R.mipmap.ic_staff_area);
        // Sizes the icon to its minimum width and height once, so each row can attach it without
        // measuring it again.
        mAddressDrawable.setBounds(0, 0, mAddressDrawable.getMinimumWidth(), mAddressDrawable.getMinimumHeight());
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public StaffLibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets fitting layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff_library, parent, false);
        return new StaffLibraryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StaffLibraryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final GStaffLibraryInfo item = getItem(position);
        // The item stores only a relative image path, so the full URL is the fixed storage base
        // followed by that path.
        String url="https://oss-bucket.example/" + item.getHeaderImg();
        GlideShowImageUtils.displayNetImage(mContext, url, holder.ivStaffAvatar, R.mipmap.iv_error);
        // A recycled row gets a new listener on every bind, so the captured final item is always
        // the record now shown in that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the worker id and name to the detail page, with null as the third
                // argument.
                ViewH5DetailUtil.detailOfh5WorkerDetail(mContext,item.getWorkerId(),null,item.getName());
            }
        });
        // 1待工，2工作中
        switch (item.getJobStatus()) {
            // A job status of 1 gets the yellow 待工 badge and 2 gets the main-colour 工作中 badge.
            case 1:
                holder.tvStaffStatus.setBackgroundResource(R.drawable.bg_rectangle_yellow_2dp);
                holder.tvStaffStatus.setText("待工");
                break;
            case 2:
                holder.tvStaffStatus.setBackgroundResource(R.drawable.bg_rectangle_color_main_2dp);
                holder.tvStaffStatus.setText("工作中");
                break;
        }
        holder.tvStaffName.setText(item.getName());
        // 是否实名 1已实名
        if (item.getIsCert() == 1) {
            holder.tvStaffCredited.setText("已实名");
            holder.tvStaffCredited.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            holder.tvStaffCredited.setBackgroundResource(R.drawable.bg_rectangle_blue_stroke);
        } else {
            holder.tvStaffCredited.setText("未实名");
            holder.tvStaffCredited.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow));
            holder.tvStaffCredited.setBackgroundResource(R.drawable.bg_rectangle_yellow_stroke);
        }
        // 是否办卡 1已办卡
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
        // TextUtils.isEmpty treats null and "" the same, so a row with no address hides the area
        // line entirely.
        if (TextUtils.isEmpty(item.getAddress())) {
            holder.tvStaffArea.setVisibility(View.GONE);
            // The icon is removed as well, so the hidden view of a recycled row does not keep the
            // drawable.
            holder.tvStaffArea.setCompoundDrawables(null, null, null, null);
        } else {
            holder.tvStaffArea.setVisibility(View.VISIBLE);
            holder.tvStaffArea.setText(item.getAddress());
            // Only this branch attaches the shared icon, on the left side of the address text.
            holder.tvStaffArea.setCompoundDrawables(mAddressDrawable, null, null, null);
        }
        String staffType = "工种：" + item.getWorkName();
        holder.tvStaffType.setText(staffType);
        // Falls back to "--" when the group name is null or empty, so that row reads 所属班组：--.
        String groupName = "--";
        if (!TextUtils.isEmpty(item.getGroupName())) {
            groupName = item.getGroupName();
        }
        String staffGroup = "所属班组：" + groupName;
        holder.tvStaffGroup.setText(staffGroup);
    }

    /**
     * Its fields are package-visible because the binding class writes to them directly.
     */
    static class StaffLibraryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_staff_avatar)
        ImageView ivStaffAvatar;
        @BindView(R.id.tv_staff_status)
        TextView tvStaffStatus;
        @BindView(R.id.rl_staff_avatar)
        RelativeLayout rlStaffAvatar;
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

        public StaffLibraryViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row; it must run in the constructor so the
            // fields are set before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
