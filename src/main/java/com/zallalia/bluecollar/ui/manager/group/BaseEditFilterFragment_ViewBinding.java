/*
 * ButterKnife binding for BaseEditFilterFragment. After the parent binding, editSearch and
 * ivSearchCancel are looked up in source, and the cancel icon gets a debounced listener that
 * passes the clicked view to onViewClicked. unbind nulls the fields, detaches that listener and
 * then lets the parent unbind.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseListFragment_ViewBinding;

public class BaseEditFilterFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private BaseEditFilterFragment target;

  /**
   * Held so unbind can remove the listener from the same view.
   */
  private View ivSearchCancelView;

  @UiThread
  public BaseEditFilterFragment_ViewBinding(BaseEditFilterFragment target, View source) {
    super(target, source);
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.iv_search_cancel, "field 'ivSearchCancel' and method 'onViewClicked'");
    target.ivSearchCancel = Utils.castView(view, R.id.iv_search_cancel, "field 'ivSearchCancel'", ImageView.class);
    ivSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseEditFilterFragment target = this.target;
    // Unbinding twice throws since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.ivSearchCancel = null;

    ivSearchCancelView.setOnClickListener(null);
    ivSearchCancelView = null;

    super.unbind();
  }
}
