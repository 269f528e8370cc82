/*
 * Attendance table adapter. Each row shows two title columns set by bindTitle and four clock
 * times, with a missing or empty time shown as --. Subclasses override bindTitle to change the
 * first columns and keep the time columns as they are.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendanceFormInfo;

import java.util.List;

/**
 * 考勤表：姓名、班组和当天四次点名的打卡时间，未打卡显示"--"
 */
public class AttendanceFormAdapter extends BaseRecyclerAdapter<AttendanceFormInfo, AttendanceFormAdapter.ViewHolder> {

    public AttendanceFormAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_form, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AttendanceFormInfo item = getItem(position);
        bindTitle(holder, item);
        // Times map to the four columns by index. A null list leaves all four at --. Two times
        // fill columns one and two, and columns three and four show --. Times beyond the fourth
        // are not shown.
        List<String> times = item.getClockTimes();
        for (int i = 0; i < holder.tvTimes.length; i++) {
            String time = times != null && i < times.size() ? times.get(i) : null;
            holder.tvTimes[i].setText(TextUtils.isEmpty(time) ? "--" : time);
        }
    }

    /**
     * 前两列：姓名和班组
     */
    protected void bindTitle(ViewHolder holder, AttendanceFormInfo item) {
        holder.tvName.setText(item.getUserName());
        holder.tvGroupName.setText(item.getGroupName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        /**
         * The array follows the order of the ids, so index 0 is the first clock time.
         */
        @BindViews({R.id.tv_time_1, R.id.tv_time_2, R.id.tv_time_3, R.id.tv_time_4})
        TextView[] tvTimes;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
