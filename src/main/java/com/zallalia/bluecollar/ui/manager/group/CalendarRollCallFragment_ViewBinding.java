/*
 * Binds CalendarRollCallFragment's nine view fields to views in the inflated layout, after the
 * parent binding has bound the calendar views. Each lookup uses findRequiredViewAsType, which
 * fails at once if the id is missing or the view has the wrong type, so the layout must contain
 * all these ids. unbind clears the fields, then calls the parent, and refuses a second call.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class CalendarRollCallFragment_ViewBinding extends AttendanceCalendarFragment_ViewBinding {
  private CalendarRollCallFragment target;

  @UiThread
  public CalendarRollCallFragment_ViewBinding(CalendarRollCallFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
    target.rlRollCall = Utils.findRequiredViewAsType(source, R.id.rl_roll_call, "field 'rlRollCall'", RecyclerView.class);
    target.rlGridWorker = Utils.findRequiredViewAsType(source, R.id.rl_grid_worker, "field 'rlGridWorker'", RecyclerView.class);
    target.llRollCall = Utils.findRequiredViewAsType(source, R.id.ll_roll_call, "field 'llRollCall'", LinearLayout.class);
    target.tvAddRollCallCount = Utils.findRequiredViewAsType(source, R.id.tv_add_roll_call_count, "field 'tvAddRollCallCount'", TextView.class);
    target.tvRollCallDate = Utils.findRequiredViewAsType(source, R.id.tv_roll_call_date, "field 'tvRollCallDate'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvWorkerCount = Utils.findRequiredViewAsType(source, R.id.tv_worker_count, "field 'tvWorkerCount'", TextView.class);
    target.tvGroupSelect = Utils.findRequiredViewAsType(source, R.id.tv_group_select, "field 'tvGroupSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarRollCallFragment target = this.target;
    // Clearing target first makes any later unbind call fail, because each binding may be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTab = null;
    target.rlRollCall = null;
    target.rlGridWorker = null;
    target.llRollCall = null;
    target.tvAddRollCallCount = null;
    target.tvRollCallDate = null;
    target.tvTips = null;
    target.tvWorkerCount = null;
    target.tvGroupSelect = null;

    // Parent fields are released last, which reverses the order used in the constructor.
    super.unbind();
  }
}
