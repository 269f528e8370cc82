/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes taps on the
 * edit icon to onViewClicked; unbind undoes both.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.util.widget.ScrollRecycleView;

public class AttendanceRecordDetailWorkFragment_ViewBinding implements Unbinder {
  private AttendanceRecordDetailWorkFragment target;

  private View tvEditView;

  /**
   * Every lookup is required: a missing view or a wrong type fails here, with the quoted field
   * name in the message, rather than surfacing later as a null field.
   */
  @UiThread
  public AttendanceRecordDetailWorkFragment_ViewBinding(final AttendanceRecordDetailWorkFragment target,
      View source) {
    this.target = target;

    View view;
    target.rlCalendarDay = Utils.findRequiredViewAsType(source, R.id.rl_calendar_day, "field 'rlCalendarDay'", ScrollRecycleView.class);
    target.tvCountWork = Utils.findRequiredViewAsType(source, R.id.tv_count_work, "field 'tvCountWork'", TextView.class);
    target.tvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOvertime'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date_1, "field 'tvDate1'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date_2, "field 'tvDate2'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date_3, "field 'tvDate3'", TextView.class);
    target.tvDate4 = Utils.findRequiredViewAsType(source, R.id.tv_date_4, "field 'tvDate4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", ImageView.class);
    // The raw view is kept so that unbind can remove its listener after the fragment's field has
    // been cleared.
    tvEditView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceRecordDetailWorkFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCalendarDay = null;
    target.tvCountWork = null;
    target.tvOvertime = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.tvDate3 = null;
    target.tvDate4 = null;
    target.tvEdit = null;

    // Removing the listener stops the view holding a reference to the fragment after unbinding.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
