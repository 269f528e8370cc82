/*
 * Connects DangerDetailActivity's annotated fields to views and sends back-button clicks to
 * onViewClicked, then reverses both in unbind. The constructor finds each id under a root view and
 * assigns the result to the activity's package-visible fields, so the ids and view types must
 * match the layout. unbind clears every field and the listener, and it may be called only once.
 */
package com.zallalia.bluecollar.ui.manager.star;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class DangerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private DangerDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View backView;

  @UiThread
  public DangerDetailActivity_ViewBinding(DangerDetailActivity target) {
    // The one-argument form uses the window's decor view as the root, so ids are searched across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangerDetailActivity_ViewBinding(final DangerDetailActivity target, View source) {
    this.target = target;

    // If an id is missing or has the wrong type, the lookup throws an exception that names the
    // quoted field, so a layout mismatch shows up at bind time.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    target.activityNameText = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'activityNameText'", TextView.class);
    target.reporterText = Utils.findRequiredViewAsType(source, R.id.tv_reporter, "field 'reporterText'", TextView.class);
    target.reportTimeText = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'reportTimeText'", TextView.class);
    target.dangerLevelText = Utils.findRequiredViewAsType(source, R.id.tv_danger_level, "field 'dangerLevelText'", TextView.class);
    target.dangerCategoryText = Utils.findRequiredViewAsType(source, R.id.tv_danger_category, "field 'dangerCategoryText'", TextView.class);
    target.dangerTypeText = Utils.findRequiredViewAsType(source, R.id.tv_danger_type, "field 'dangerTypeText'", TextView.class);
    target.dangerProjectText = Utils.findRequiredViewAsType(source, R.id.tv_danger_project, "field 'dangerProjectText'", TextView.class);
    target.dangerContentText = Utils.findRequiredViewAsType(source, R.id.tv_danger_content, "field 'dangerContentText'", TextView.class);
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkText'", TextView.class);
    target.imagesRV = Utils.findRequiredViewAsType(source, R.id.rl_images, "field 'imagesRV'", RecyclerView.class);
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'footerLayout'", LinearLayout.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusText'", TextView.class);
    target.rewardPointText = Utils.findRequiredViewAsType(source, R.id.tv_reward_point, "field 'rewardPointText'", TextView.class);
    target.auditorText = Utils.findRequiredViewAsType(source, R.id.tv_auditor, "field 'auditorText'", TextView.class);
    target.rectifyTimeText = Utils.findRequiredViewAsType(source, R.id.tv_rectify_time, "field 'rectifyTimeText'", TextView.class);
    target.sendText = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'sendText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a click that arrives too soon after the one before, so a quick
    // double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DangerDetailActivity target = this.target;
    // A second unbind call lands here and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.activityNameText = null;
    target.reporterText = null;
    target.reportTimeText = null;
    target.dangerLevelText = null;
    target.dangerCategoryText = null;
    target.dangerTypeText = null;
    target.dangerProjectText = null;
    target.dangerContentText = null;
    target.remarkText = null;
    target.imagesRV = null;
    target.footerLayout = null;
    target.statusText = null;
    target.rewardPointText = null;
    target.auditorText = null;
    target.rectifyTimeText = null;
    target.sendText = null;

    // Removing the listener means the back view no longer reaches the activity through the
    // anonymous listener once binding is cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
