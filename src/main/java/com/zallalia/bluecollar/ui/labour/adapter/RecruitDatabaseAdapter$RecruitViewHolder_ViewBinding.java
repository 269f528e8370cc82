/*
 * Wires the view fields of a recruit row holder to the views inside its item layout, and clears
 * them again later. The constructor looks up six views by id under the given root and stores them
 * on the holder. unbind nulls the same fields and drops the holder reference, so it can run only
 * once per binding.
 */
package com.zallalia.bluecollar.ui.labour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RecruitDatabaseAdapter$RecruitViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private RecruitDatabaseAdapter.RecruitViewHolder target;

  @UiThread
  public RecruitDatabaseAdapter$RecruitViewHolder_ViewBinding(
      RecruitDatabaseAdapter.RecruitViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or its
    // view is not of the requested type, so a layout mismatch surfaces when the holder is built
    // rather than at bind time.
    target.tvRecruitCity = Utils.findRequiredViewAsType(source, R.id.tv_recruit_city, "field 'tvRecruitCity'", TextView.class);
    target.tvRecruitTitle = Utils.findRequiredViewAsType(source, R.id.tv_recruit_title, "field 'tvRecruitTitle'", TextView.class);
    target.tvRecruitDate = Utils.findRequiredViewAsType(source, R.id.tv_recruit_date, "field 'tvRecruitDate'", TextView.class);
    target.tvRecruitPrice = Utils.findRequiredViewAsType(source, R.id.tv_recruit_price, "field 'tvRecruitPrice'", TextView.class);
    target.tvRecruitDetail = Utils.findRequiredViewAsType(source, R.id.tv_recruit_detail, "field 'tvRecruitDetail'", TextView.class);
    target.flRecruitWelfare = Utils.findRequiredViewAsType(source, R.id.fl_recruit_welfare, "field 'flRecruitWelfare'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitDatabaseAdapter.RecruitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecruitCity = null;
    target.tvRecruitTitle = null;
    target.tvRecruitDate = null;
    target.tvRecruitPrice = null;
    target.tvRecruitDetail = null;
    target.flRecruitWelfare = null;
  }
}
