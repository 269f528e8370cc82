/*
 * Wires a LendStaffAdapter.SecondmentStaffViewHolder to its row layout. It finds nine views by id
 * in the source view: one ImageView, one RelativeLayout and seven TextViews. unbind reverses the
 * constructor, first dropping the target reference and then nulling the same nine fields.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class LendStaffAdapter$SecondmentStaffViewHolder_ViewBinding implements Unbinder {
  private LendStaffAdapter.SecondmentStaffViewHolder target;

  @UiThread
  public LendStaffAdapter$SecondmentStaffViewHolder_ViewBinding(
      LendStaffAdapter.SecondmentStaffViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, throws here with the
    // holder field's name in the message.
    target.ivStaffAvatar = Utils.findRequiredViewAsType(source, R.id.iv_staff_avatar, "field 'ivStaffAvatar'", ImageView.class);
    target.tvStaffStatus = Utils.findRequiredViewAsType(source, R.id.tv_staff_status, "field 'tvStaffStatus'", TextView.class);
    target.rlStaffAvatar = Utils.findRequiredViewAsType(source, R.id.rl_staff_avatar, "field 'rlStaffAvatar'", RelativeLayout.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvSecondmentProject = Utils.findRequiredViewAsType(source, R.id.tv_secondment_project, "field 'tvSecondmentProject'", TextView.class);
    target.tvDeleteStaff = Utils.findRequiredViewAsType(source, R.id.tv_delete_staff, "field 'tvDeleteStaff'", TextView.class);
    target.tvUpdateStaff = Utils.findRequiredViewAsType(source, R.id.tv_update_staff, "field 'tvUpdateStaff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LendStaffAdapter.SecondmentStaffViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping the row's views after unbinding. Any field
    // added to the holder needs a matching line here and in the constructor.
    target.ivStaffAvatar = null;
    target.tvStaffStatus = null;
    target.rlStaffAvatar = null;
    target.tvStaffName = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvSecondmentProject = null;
    target.tvDeleteStaff = null;
    target.tvUpdateStaff = null;
  }
}
