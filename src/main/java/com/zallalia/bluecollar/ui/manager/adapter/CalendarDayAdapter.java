/*
 * Lays out calendar days as square cells showing the day number and a lunar day label, and marks
 * one selected day. The cell size is computed from the screen width once, at construction. On
 * bind, each cell's date is compared with selectDay and with the current time to pick its colors
 * and decide whether it takes taps; taps go to the base adapter's item view listener along with
 * the position. setSelectDay replaces the selection and rebinds every cell.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DisplayUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.util.CalendarLunar;

import java.util.Calendar;
import java.util.Date;

public class CalendarDayAdapter extends BaseRecyclerAdapter<Date, CalendarDayAdapter.ViewHolder> {

    /**
     * Side of each square cell in pixels: the screen width less 80 dp, split over seven columns.
     * Example: a 1080 px screen at density 3 loses 240 px, leaving 840 / 7 = 120 px.
     */
    private int width;
    /**
     * Starts as the moment of construction, so the current day is selected until setSelectDay is
     * called.
     */
    private Date selectDay;

    public CalendarDayAdapter(Context mContext) {
        super(mContext);
        selectDay = Calendar.getInstance().getTime();
        width = (DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(mContext, 80)) / 7;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    public Date getSelectDay() {
        return selectDay;
    }

    public void setSelectDay(Date selectDay) {
        this.selectDay = selectDay;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The cast requires ll_item's parent to be a RelativeLayout; width and height both take
        // the precomputed size so the cell is square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.llItem.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        holder.llItem.setLayoutParams(layoutParams);

        // getDate returns the day of the month, so the cell shows a number from 1 to 31.
        holder.tvCalendarDay.setText(getItem(position).getDate() + "");

        CalendarLunar calendarLunar = new CalendarLunar(getItem(position));
        holder.tvCalendarLunar.setText(calendarLunar.getDayString());

        // Taken once per bind; only dates strictly before this instant count as past.
        Calendar calendar = Calendar.getInstance();
        // 与选中日期同月且早于当前时间的日期才显示为可选
        if (getItem(position).getMonth() == selectDay.getMonth()
                && getItem(position).before(calendar.getTime())) {
            // Only the day of the month is compared here, because the enclosing check already
            // limits this branch to the selected day's month.
            if (getItem(position).getDate() == selectDay.getDate()) {
                holder.llItem.setBackgroundResource(R.drawable.bg_point_color_main);
                holder.tvCalendarDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
                holder.tvCalendarLunar.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            } else {
                holder.llItem.setBackgroundResource(R.color.color_white);
                holder.tvCalendarDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_grey_333333));
                holder.tvCalendarLunar.setTextColor(ContextCompat.getColor(mContext, R.color.color_grey_999999));
            }
        } else {
            // The listener is cleared here, but the check below installs it again for any past
            // date, so a past day outside the selected month still takes taps.
            holder.llItem.setOnClickListener(null);
            holder.llItem.setBackgroundResource(R.color.color_white);
            holder.tvCalendarDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_grey_999999));
            holder.tvCalendarLunar.setTextColor(ContextCompat.getColor(mContext, R.color.color_grey_999999));
        }

        // Dates at or after the current instant get no new listener in this bind.
        if (getItem(position).before(calendar.getTime())) {
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the day text view and the bound position to the item view listener
                    // held by the base adapter.
                    onItemViewClickListener.onViewClick(holder.tvCalendarDay, position);
                }
            });
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; its view fields
     * are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_calendar_day)
        TextView tvCalendarDay;
        @BindView(R.id.tv_calendar_lunar)
        TextView tvCalendarLunar;
        @BindView(R.id.ll_item)
        RelativeLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
