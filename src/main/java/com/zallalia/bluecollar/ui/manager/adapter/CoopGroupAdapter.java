/*
 * Shows group records as cards and opens the group detail screen when a card is tapped.
 * onCreateViewHolder inflates the card and its holder binds the text views. onBindViewHolder then
 * fills them from the item at that position, styling the status label by job status and formatting
 * the entry and leave dates. leaveGroup changes one item's status in place and has only that row
 * redrawn through the same bind path.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.EGroupLibraryInfo;
import com.zallalia.bluecollar.ui.manager.enterprise.EGroupDetailActivity;

public class CoopGroupAdapter extends BaseRecyclerAdapter<EGroupLibraryInfo, CoopGroupAdapter.CoopGroupViewHolder> {
    public CoopGroupAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public CoopGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's size parameters
        // and leaves attaching the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_group, parent, false);
        return new CoopGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CoopGroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        final EGroupLibraryInfo groupInfo = getItem(position);
        holder.tvGroupName.setText(groupInfo.getName());
        // job status: 0 = entered, 1 = left
        switch (groupInfo.getJobStatus()) {
            // Status 0 gets the main colour with a blue outline, and status 1 gets grey text with
            // a grey outline.
            case 0:
                holder.tvGroupStatus.setText("进场");
                holder.tvGroupStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                holder.tvGroupStatus.setBackgroundResource(R.drawable.bg_rectangle_blue_stroke);
                break;
            case 1:
                holder.tvGroupStatus.setText("离场");
                holder.tvGroupStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_grey_999999));
                holder.tvGroupStatus.setBackgroundResource(R.drawable.bg_rectangle_grey_stroke);
                break;
            // Any other value leaves the label's text, colour and background as a previous bind of
            // this reused holder left them.
            default:
                break;
        }

        String leaderName = "班长：" + groupInfo.getMonitorName();
        holder.tvMonitorName.setText(leaderName);

        String peopleCount = "在册人数：" + groupInfo.getNum() + "人";
        holder.tvGroupSize.setText(peopleCount);

        // A join date of zero or less shows as two dashes, and any positive timestamp is formatted
        // as year, month and day; the leave date below follows the same rule.
        String inDate = "进场日期：" + (groupInfo.getJoinDate() > 0 ? DateUtils.timeStampToDate(groupInfo.getJoinDate(), "yyyy年MM月dd日") : "--");
        holder.tvEnterDate.setText(inDate);

        String outDate = "离场日期：" + (groupInfo.getLeaveDate() > 0 ? DateUtils.timeStampToDate(groupInfo.getLeaveDate(), "yyyy年MM月dd日") : "--");
        holder.tvLeaveDate.setText(outDate);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole record goes along under the key groupInfo, so its class must be
                // Serializable or Parcelable for putExtra to accept it. position is the row index
                // at bind time.
                Intent intent = new Intent(mContext, EGroupDetailActivity.class);
                intent.putExtra("groupInfo", groupInfo);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Marks the item as left (status 1) and rebinds only that row. For example, a row at index 3
     * with status 0 switches to the grey left-style label without the rest of the list being
     * redrawn.
     */
    public void leaveGroup(int position) {
        EGroupLibraryInfo info = getItem(position);
        info.setJobStatus(1);
        notifyItemChanged(position);
    }

    /**
     * Fields are package-private so the binding class can assign them directly.
     */
    static class CoopGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_monitor_name)
        TextView tvMonitorName;
        @BindView(R.id.tv_group_size)
        TextView tvGroupSize;
        @BindView(R.id.tv_enter_date)
        TextView tvEnterDate;
        @BindView(R.id.tv_leave_date)
        TextView tvLeaveDate;
        @BindView(R.id.tv_group_status)
        TextView tvGroupStatus;

        public CoopGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
