/*
 * Links HeadBannerView's image field to the view with id iv_banner_item in the inflated page,
 * throwing if that view is missing, and clears the field again on unbind.
 */
package com.zallalia.bluecollar.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class HeadBannerView_ViewBinding implements Unbinder {
  private HeadBannerView target;

  @UiThread
  public HeadBannerView_ViewBinding(HeadBannerView target, View source) {
    this.target = target;

    target.ivBannerItem = Utils.findRequiredViewAsType(source, R.id.iv_banner_item, "field 'ivBannerItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadBannerView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBannerItem = null;
  }
}
