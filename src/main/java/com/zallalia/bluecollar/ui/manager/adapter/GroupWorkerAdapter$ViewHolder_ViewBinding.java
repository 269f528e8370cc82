/*
 * Wires a GroupWorkerAdapter.ViewHolder to its row layout. The constructor finds five TextViews by
 * id inside the source view and stores them on the holder, and unbind clears the same five fields.
 * ButterKnife.bind reaches this class by the holder's class name followed by _ViewBinding.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class GroupWorkerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupWorkerAdapter.ViewHolder target;

  @UiThread
  public GroupWorkerAdapter$ViewHolder_ViewBinding(GroupWorkerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view that is not a TextView, throws here when
    // the row is created, so the layout and the holder's fields must stay in step.
    target.tvWorkerName = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'tvWorkerName'", TextView.class);
    target.tvCreditStatus = Utils.findRequiredViewAsType(source, R.id.tv_credit_status, "field 'tvCreditStatus'", TextView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
    target.tvEnterDate = Utils.findRequiredViewAsType(source, R.id.tv_enter_date, "field 'tvEnterDate'", TextView.class);
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupWorkerAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkerName = null;
    target.tvCreditStatus = null;
    target.tvWorkStatus = null;
    target.tvEnterDate = null;
    target.tvLeaveDate = null;
  }
}
