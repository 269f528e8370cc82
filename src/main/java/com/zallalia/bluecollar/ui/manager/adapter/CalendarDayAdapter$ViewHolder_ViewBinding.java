/*
 * Binds a calendar cell holder for Butter Knife: the constructor finds the day text, the lunar
 * text and the cell container by id and stores them on the holder, and unbind nulls all three and
 * throws if run twice. Each lookup throws, naming the field, if the id is missing or the view has
 * another type, so ll_item must be a RelativeLayout in the cell layout.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class CalendarDayAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CalendarDayAdapter.ViewHolder target;

    @UiThread
    public CalendarDayAdapter$ViewHolder_ViewBinding(CalendarDayAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCalendarDay = Utils.findRequiredViewAsType(source, R.id.tv_calendar_day, "field 'tvCalendarDay'", TextView.class);
        target.tvCalendarLunar = Utils.findRequiredViewAsType(source, R.id.tv_calendar_lunar, "field 'tvCalendarLunar'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarDayAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCalendarDay = null;
        target.tvCalendarLunar = null;
        target.llItem = null;
    }
}
