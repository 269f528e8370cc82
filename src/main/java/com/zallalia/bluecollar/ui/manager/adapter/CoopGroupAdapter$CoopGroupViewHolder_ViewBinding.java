/*
 * Binds the six text views of a cooperation-group row holder to views found by id in the row
 * layout, and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's binary name plus the _ViewBinding suffix.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class CoopGroupAdapter$CoopGroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  private CoopGroupAdapter.CoopGroupViewHolder target;

  @UiThread
  public CoopGroupAdapter$CoopGroupViewHolder_ViewBinding(CoopGroupAdapter.CoopGroupViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view is not a TextView.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvMonitorName = Utils.findRequiredViewAsType(source, R.id.tv_monitor_name, "field 'tvMonitorName'", TextView.class);
    target.tvGroupSize = Utils.findRequiredViewAsType(source, R.id.tv_group_size, "field 'tvGroupSize'", TextView.class);
    target.tvEnterDate = Utils.findRequiredViewAsType(source, R.id.tv_enter_date, "field 'tvEnterDate'", TextView.class);
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
    target.tvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tvGroupStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoopGroupAdapter.CoopGroupViewHolder target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvMonitorName = null;
    target.tvGroupSize = null;
    target.tvEnterDate = null;
    target.tvLeaveDate = null;
    target.tvGroupStatus = null;
  }
}
