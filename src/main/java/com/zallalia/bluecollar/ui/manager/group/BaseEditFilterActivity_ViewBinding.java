/*
 * ButterKnife binding for BaseEditFilterActivity. The parent binding runs first, then editSearch
 * and ivSearchCancel are looked up in source and stored on target. unbind nulls them before the
 * parent unbinds.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseListActivity_ViewBinding;

public class BaseEditFilterActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private BaseEditFilterActivity target;

  @UiThread
  public BaseEditFilterActivity_ViewBinding(BaseEditFilterActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseEditFilterActivity_ViewBinding(BaseEditFilterActivity target, View source) {
    super(target, source);
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.ivSearchCancel = Utils.findRequiredViewAsType(source, R.id.iv_search_cancel, "field 'ivSearchCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseEditFilterActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.ivSearchCancel = null;

    super.unbind();
  }
}
