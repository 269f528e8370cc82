/*
 * Lists lent-out staff records (GLendStaffInfo) with avatar, name, start and end dates and the
 * receiving project, and routes the taps on each row. Tapping the row opens LendDetailActivity.
 * Tapping the avatar or the update text opens UpdateLendActivity. Each of these screens receives
 * the record's lendId as the "lendId" extra. Deletion is split into two steps. The delete text
 * only reports the position and lendId to the registered OnLendWorkerDeleteListener, and the row
 * itself is removed only by deleteData, which the adapter never calls on its own.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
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
import com.zallalia.bluecollar.data.info.GLendStaffInfo;
import com.zallalia.bluecollar.ui.manager.group.LendDetailActivity;
import com.zallalia.bluecollar.ui.manager.group.UpdateLendActivity;
import com.zallalia.bluecollar.util.DateUtil;

public class LendStaffAdapter extends BaseRecyclerAdapter<GLendStaffInfo, LendStaffAdapter.SecondmentStaffViewHolder> {

    /**
     * This listener is optional. While it is null, taps on the delete text do nothing.
     */
    private OnLendWorkerDeleteListener mDeleteListener;

    public void setDeleteListener(OnLendWorkerDeleteListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    public LendStaffAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public SecondmentStaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secondment_staff, parent, false);
        return new SecondmentStaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SecondmentStaffViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final GLendStaffInfo item = getItem(position);
        // The avatar URL is a fixed base string with getHeaderImg() appended. A null header image
        // becomes the text "null" in the URL.
        GlideShowImageUtils.displayNetImage(mContext, "https://images.example/" + item.getHeaderImg(), holder.ivStaffAvatar, R.mipmap.iv_error);
        // Tapping the avatar goes to the same edit screen as the update text below, not to the
        // detail screen that the rest of the row opens.
        holder.ivStaffAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UpdateLendActivity.class);
                intent.putExtra("lendId", item.getLendId());
                mContext.startActivity(intent);
            }
        });
        holder.tvStaffName.setText(item.getName());
        // Both dates use the pattern yyyy-MM-dd and follow a fixed label, so each reads as the
        // label, then a four-digit year, then month and day, joined by hyphens.
        String startDate = "开始时间：" + DateUtil.format(item.getStartDate(), "yyyy-MM-dd");
        holder.tvStartDate.setText(startDate);
        String endDate = "结束时间：" + DateUtil.format(item.getEndDate(), "yyyy-MM-dd");
        holder.tvEndDate.setText(endDate);

        String secondmentProject = "调入项目：" + item.getProjName();
        holder.tvSecondmentProject.setText(secondmentProject);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LendDetailActivity.class);
                intent.putExtra("lendId", item.getLendId());
                mContext.startActivity(intent);
            }
        });

        // position is the value captured at bind time. It is reported together with lendId so the
        // owner can pass the same index to deleteData after acting on lendId.
        holder.tvDeleteStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    mDeleteListener.onLendWorkerDelete(position, item.getLendId());
                }
            }
        });
        holder.tvUpdateStaff.setOnClickListener(new View.OnClickListener() {
            // TargetApi only affects lint checks for this method. The body calls nothing tied to
            // that API level.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UpdateLendActivity.class);
                intent.putExtra("lendId", item.getLendId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Removes the entry at deletePosition from the data field, then redraws every row with
     * notifyDataSetChanged. The redraw also rebinds the listeners, so their captured positions
     * match the shortened list.
     */
    public void deleteData(int deletePosition){
        data.remove(deletePosition);
        notifyDataSetChanged();
    }

    static class SecondmentStaffViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_staff_avatar)
        ImageView ivStaffAvatar;
        @BindView(R.id.tv_staff_status)
        TextView tvStaffStatus;
        @BindView(R.id.rl_staff_avatar)
        RelativeLayout rlStaffAvatar;
        @BindView(R.id.tv_staff_name)
        TextView tvStaffName;
        @BindView(R.id.tv_start_date)
        TextView tvStartDate;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.tv_secondment_project)
        TextView tvSecondmentProject;
        @BindView(R.id.tv_delete_staff)
        TextView tvDeleteStaff;
        @BindView(R.id.tv_update_staff)
        TextView tvUpdateStaff;

        public SecondmentStaffViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Registered through setDeleteListener. A delete tap passes it the adapter index and the
     * record's lendId.
     */
    public interface OnLendWorkerDeleteListener {
        void onLendWorkerDelete(int position, String lendId);
    }
}
