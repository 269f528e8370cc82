/*
 * Shows abnormal staff records as RecyclerView rows and routes taps on them to detail pages.
 * onBindViewHolder reads one GAbnormalStaffLibraryInfo per position and fills the avatar, status,
 * real-name and card badges, contact, project, group and time texts. It then wires three click
 * targets: the whole row opens a worker detail page, the confirm label reports to the registered
 * listener, and the group link opens a group detail page. Callers set the confirm-visibility flag,
 * the listener and the project id on the adapter; all three are read at bind or tap time, so
 * changes reach only rows bound or tapped afterwards.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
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

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.GAbnormalStaffLibraryInfo;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.UserLocalUtil;

public class AbnormalStaffAdapter extends BaseRecyclerAdapter<GAbnormalStaffLibraryInfo, AbnormalStaffAdapter.AbnormalStaffViewHolder> {

    /**
     * When false, bind hides the confirm label and pins the group link to the parent's right edge.
     */
    private boolean isShowConfirm;
    /**
     * Optional; while it is null, taps on the confirm label do nothing.
     */
    private OnConfirmAbnormalListener onConfirmAbnormalListener;
    /**
     * Passed with the worker id when a row is tapped; stays null until setProjectId is called.
     */
    private String mProjectId;

    public void setShowConfirm(boolean showConfirm) {
        isShowConfirm = showConfirm;
    }

    public void setOnConfirmAbnormalListener(OnConfirmAbnormalListener onConfirmAbnormalListener) {
        this.onConfirmAbnormalListener = onConfirmAbnormalListener;
    }

    public AbnormalStaffAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public AbnormalStaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_abnormal_staff, parent, false);
        return new AbnormalStaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AbnormalStaffViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The anonymous listeners below capture this item and position; each rebind installs fresh
        // ones that replace those left on this holder by its previous item.
        GAbnormalStaffLibraryInfo item = getItem(position);
        // The avatar path from the record is appended to a fixed base address before being loaded
        // into the avatar view.
        GlideShowImageUtils.displayNetImage(mContext, "https://images.example/" + item.getHeaderImg(), holder.ivStaffAvatar, R.mipmap.iv_error);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfh5WorkerDetail(mContext, item.getWorkerId(), mProjectId, item.getName());
            }
        });
        // Status 0 and 1 each get their own background and label; any other value changes nothing
        // on the status view.
        switch (item.getStatus()) {
            case 0:
                holder.tvStaffStatus.setBackgroundResource(R.drawable.bg_rectangle_color_main_2dp);
                holder.tvStaffStatus.setText("进场");
                break;
            case 1:
                holder.tvStaffStatus.setBackgroundResource(R.drawable.bg_rectangle_yellow_2dp);
                holder.tvStaffStatus.setText("离场");
                break;
            default:
                break;
        }
        holder.tvStaffName.setText(item.getName());
        // Only the value 1 counts as verified; 0 or any other value takes the yellow text and
        // yellow stroke badge.
        if (item.getIsCert() == 1) {
            holder.tvStaffCredited.setText("已实名");
            holder.tvStaffCredited.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            holder.tvStaffCredited.setBackgroundResource(R.drawable.bg_rectangle_blue_stroke);
        } else {
            holder.tvStaffCredited.setText("未实名");
            holder.tvStaffCredited.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow));
            holder.tvStaffCredited.setBackgroundResource(R.drawable.bg_rectangle_yellow_stroke);
        }
        // Same rule as the badge above: exactly 1 gets the main-color style, anything else the
        // yellow one.
        if (item.getIsCard() == 1) {
            holder.tvStaffCard.setText("已办卡");
            holder.tvStaffCard.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            holder.tvStaffCard.setBackgroundResource(R.drawable.bg_rectangle_blue_stroke);
        } else {
            holder.tvStaffCard.setText("未办卡");
            holder.tvStaffCard.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow));
            holder.tvStaffCard.setBackgroundResource(R.drawable.bg_rectangle_yellow_stroke);
        }
        // Only the hidden case is handled here; when the flag is true the label's visibility and
        // the group link's layout rules are left as they are.
        if (!isShowConfirm) {
            holder.tvConfirmStatus.setVisibility(View.GONE);
            // The cast requires the group link's parent in item_abnormal_staff to be a
            // RelativeLayout; any other parent type would throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvGroupInfo.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.tvGroupInfo.setLayoutParams(layoutParams);
        }
        // Confirmed records (value 1) get a grey, disabled label so it no longer takes taps; all
        // others get the yellow, enabled style.
        if (item.getIsSure() == 1) {
            holder.ivConfirm.setImageResource(R.mipmap.ic_confirmed);
            holder.tvConfirmStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_grey_999999));
            holder.tvConfirmStatus.setBackgroundResource(R.drawable.bg_rectangle_color_gery_f5f5f5_20dp);
            holder.tvConfirmStatus.setEnabled(false);
        } else {
            holder.ivConfirm.setImageResource(R.mipmap.ic_unconfirmed);
            holder.tvConfirmStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow));
            holder.tvConfirmStatus.setBackgroundResource(R.drawable.bg_rectangle_color_yellow_fee5c5_20dp);
            holder.tvConfirmStatus.setEnabled(true);
        }
        holder.tvStaffLink.setText(item.getMobile());
        // Null or empty project and group names fall back to a dash placeholder.
        String projectName = TextUtils.isEmpty(item.getProjName()) ? "——" : item.getProjName();
        String projName = "项目：" + projectName;
        holder.tvStaffProject.setText(projName);
        String groupName = TextUtils.isEmpty(item.getGroupName()) ? "——" : item.getGroupName();
        String staffGroup = "班组：" + groupName;
        holder.tvStaffGroup.setText(staffGroup);
        // Only a positive timestamp is formatted with the pattern yyyy-MM-dd HH:mm:ss; zero or a
        // negative value shows the dash placeholder.
        String time = "时间：" + (item.getTime() > 0 ? DateUtils.timeStampToDate(item.getTime(), "yyyy-MM-dd HH:mm:ss") : "——");
        holder.tvAbnormalDate.setText(time);
        // Reports the bound position and the record's link id; the adapter does not change the
        // item itself, so updating the confirmed state is left to the listener.
        holder.tvConfirmStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmAbnormalListener != null) {
                    onConfirmAbnormalListener.onConfirmAbnormal(position, item.getLinkId());
                }
            }
        });
        // For local project users the group info link is hidden.
        if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PROJECT) {
            // The click listener below is still installed even when the link is hidden here.
            holder.tvGroupInfo.setVisibility(View.GONE);
        }
        holder.tvGroupInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the record's own group and project ids, not the adapter's mProjectId.
                ViewH5DetailUtil.detailOfH5GroupDetail(mContext, item.getGroupId(), item.getProjId());
            }
        });
    }

    public void confirmAbnormal(int position) {
    }

    /**
     * Read only by the row click, so it changes the worker detail target for taps made after this
     * call.
     */
    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    /**
     * Callback for the confirm label; position is the adapter position captured when the row was
     * bound.
     */
    public interface OnConfirmAbnormalListener {
        void onConfirmAbnormal(int position, String linkId);
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor; they are package-private
     * so the binding class in this package can assign them.
     */
    static class AbnormalStaffViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_staff_project)
        TextView tvStaffProject;
        @BindView(R.id.tv_staff_group)
        TextView tvStaffGroup;
        @BindView(R.id.tv_staff_monitor)
        TextView tvStaffMonitor;
        @BindView(R.id.tv_abnormal_date)
        TextView tvAbnormalDate;
        @BindView(R.id.iv_confirm)
        ImageView ivConfirm;
        @BindView(R.id.tv_confirm_status)
        TextView tvConfirmStatus;
        @BindView(R.id.tv_group_info)
        TextView tvGroupInfo;

        public AbnormalStaffViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
