/*
 * Fills LegalRightBannerView's image field from a source view by id, and unbind nulls that field
 * and drops the kept target.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class LegalRightBannerView_ViewBinding implements Unbinder {
  private LegalRightBannerView target;

  @UiThread
  public LegalRightBannerView_ViewBinding(LegalRightBannerView target, View source) {
    this.target = target;

    target.ivBannerItem = Utils.findRequiredViewAsType(source, R.id.iv_banner_item, "field 'ivBannerItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalRightBannerView target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBannerItem = null;
  }
}
