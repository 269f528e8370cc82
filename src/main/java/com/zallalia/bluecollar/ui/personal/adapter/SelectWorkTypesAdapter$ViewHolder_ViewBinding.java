/*
 * Assigns the row's work-type CheckBox to the holder's field by id, and nulls the field on unbind.
 * A missing view or one of the wrong type makes the lookup fail with the field named.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class SelectWorkTypesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectWorkTypesAdapter.ViewHolder target;

  @UiThread
  public SelectWorkTypesAdapter$ViewHolder_ViewBinding(SelectWorkTypesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.selectWorkTypes = Utils.findRequiredViewAsType(source, R.id.select_work_types, "field 'selectWorkTypes'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWorkTypesAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectWorkTypes = null;
  }
}
