/*
 * Binds the check box and its surrounding layout from an item view into a
 * BaseReportRecyclerAdapter.ViewHolder, and later clears both fields again. The constructor must
 * run before unbind, and unbind may run only once.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class BaseReportRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseReportRecyclerAdapter.ViewHolder target;

  @UiThread
  public BaseReportRecyclerAdapter$ViewHolder_ViewBinding(BaseReportRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view makes binding throw, and the quoted field name appears in the error. The same
    // happens if the view is not of the requested class.
    target.cbReport = Utils.findRequiredViewAsType(source, R.id.cb_report, "field 'cbReport'", CheckBox.class);
    target.llCheckbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'llCheckbox'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseReportRecyclerAdapter.ViewHolder target = this.target;
    // Nulling target makes a second unbind throw here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbReport = null;
    target.llCheckbox = null;
  }
}
