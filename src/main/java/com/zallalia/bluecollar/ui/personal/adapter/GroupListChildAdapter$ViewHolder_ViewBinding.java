/*
 * Binds the single report check box from an item view into a GroupListChildAdapter.ViewHolder and
 * clears it on unbind, which throws if called a second time.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class GroupListChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupListChildAdapter.ViewHolder target;

  @UiThread
  public GroupListChildAdapter$ViewHolder_ViewBinding(GroupListChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an error naming cbReport if the layout lacks that id or the view is
    // not a CheckBox.
    target.cbReport = Utils.findRequiredViewAsType(source, R.id.cb_report, "field 'cbReport'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbReport = null;
  }
}
