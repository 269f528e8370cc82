/*
 * ButterKnife view binding for PickAreaWindow. The constructor assigns each view field by looking
 * up its id in the inflated layout, and unbind clears those fields. Utils.findRequiredViewAsType
 * throws when a required id is absent or the view has the wrong type, so the layout must contain
 * all of these views with the declared types.
 */
package com.zallalia.bluecollar.util.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class PickAreaWindow_ViewBinding implements Unbinder {
  /**
   * Holds the window until unbind, then becomes null. The null value marks the bindings as
   * cleared.
   */
  private PickAreaWindow target;

  @UiThread
  public PickAreaWindow_ViewBinding(PickAreaWindow target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    target.tvLocationCity = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    target.ivLocationRefresh = Utils.findRequiredViewAsType(source, R.id.iv_location_refresh, "field 'ivLocationRefresh'", ImageView.class);
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.llPick = Utils.findRequiredViewAsType(source, R.id.ll_pick, "field 'llPick'", LinearLayout.class);
    target.rvSearchArea = Utils.findRequiredViewAsType(source, R.id.rv_search_area, "field 'rvSearchArea'", RecyclerView.class);
    target.llSearchArea = Utils.findRequiredViewAsType(source, R.id.ll_search_area, "field 'llSearchArea'", LinearLayout.class);
    target.tvCurrentCityTips = Utils.findRequiredViewAsType(source, R.id.tv_current_city_tips, "field 'tvCurrentCityTips'", TextView.class);
    target.layoutLocationCity = Utils.findRequiredViewAsType(source, R.id.layout_location_city, "field 'layoutLocationCity'", LinearLayout.class);
  }

  /**
   * Nulls every bound field so the window stops referencing the views. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PickAreaWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.tvSearchCancel = null;
    target.tvLocationCity = null;
    target.ivLocationRefresh = null;
    target.rvProvince = null;
    target.rvCity = null;
    target.llPick = null;
    target.rvSearchArea = null;
    target.llSearchArea = null;
    target.tvCurrentCityTips = null;
    target.layoutLocationCity = null;
  }
}
