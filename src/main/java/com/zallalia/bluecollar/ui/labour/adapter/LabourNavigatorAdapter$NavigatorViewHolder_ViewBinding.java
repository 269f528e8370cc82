/*
 * Binds the navigator row's image view into its holder and clears it on unbind; a second unbind
 * throws because target is nulled the first time.
 */
package com.zallalia.bluecollar.ui.labour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class LabourNavigatorAdapter$NavigatorViewHolder_ViewBinding implements Unbinder {
  private LabourNavigatorAdapter.NavigatorViewHolder target;

  @UiThread
  public LabourNavigatorAdapter$NavigatorViewHolder_ViewBinding(LabourNavigatorAdapter.NavigatorViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with the given description if the row layout lacks iv_navigator.
    target.ivNavigator = Utils.findRequiredViewAsType(source, R.id.iv_navigator, "field 'ivNavigator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabourNavigatorAdapter.NavigatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigator = null;
  }
}
