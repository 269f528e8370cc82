/*
 * Looks up the row name, submit button, label and submit-unit tag layout in an item view and
 * stores them in a DataListAdapter.ViewHolder. Unbind clears all four fields and can be called
 * only once, since a second call throws.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.util.widget.LabelTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DataListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataListAdapter.ViewHolder target;

  @UiThread
  public DataListAdapter$ViewHolder_ViewBinding(DataListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has another
    // type. The error names the field.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", LabelTextView.class);
    target.layoutSubmitUnit = Utils.findRequiredViewAsType(source, R.id.layout_submit_unit, "field 'layoutSubmitUnit'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvSubmit = null;
    target.labelText = null;
    target.layoutSubmitUnit = null;
  }
}
