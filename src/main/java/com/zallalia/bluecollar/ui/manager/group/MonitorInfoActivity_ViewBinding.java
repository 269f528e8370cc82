/*
 * Connects MonitorInfoActivity's annotated fields to views and wires the back icon's click to
 * onViewClicked, using ButterKnife. The constructor looks up every view in a source view and fails
 * fast when a required one is missing or has the wrong type. It also keeps the back view so that
 * its listener can be removed later. unbind undoes all of this exactly once: it clears the target,
 * nulls every field and detaches the listener.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class MonitorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a second call.
   */
  private MonitorInfoActivity target;

  private View ivBackView;

  @UiThread
  public MonitorInfoActivity_ViewBinding(MonitorInfoActivity target) {
    // For an activity the decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorInfoActivity_ViewBinding(final MonitorInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when R.id.iv_back
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and reports a mismatch using the given
    // field name.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runnable runs on
    // the main thread, which keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType combines the lookup and the type check. Any missing or mistyped view
    // aborts the whole binding with an exception.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMonitorCredit = Utils.findRequiredViewAsType(source, R.id.tv_monitor_credit, "field 'tvMonitorCredit'", TextView.class);
    target.tvHelpCredit = Utils.findRequiredViewAsType(source, R.id.tv_help_credit, "field 'tvHelpCredit'", TextView.class);
    target.tvMonitorName = Utils.findRequiredViewAsType(source, R.id.tv_monitor_name, "field 'tvMonitorName'", TextView.class);
    target.tvMonitorSex = Utils.findRequiredViewAsType(source, R.id.tv_monitor_sex, "field 'tvMonitorSex'", TextView.class);
    target.tvMonitorAge = Utils.findRequiredViewAsType(source, R.id.tv_monitor_age, "field 'tvMonitorAge'", TextView.class);
    target.tvMonitorAddress = Utils.findRequiredViewAsType(source, R.id.tv_monitor_address, "field 'tvMonitorAddress'", TextView.class);
    target.tvMonitorId = Utils.findRequiredViewAsType(source, R.id.tv_monitor_id, "field 'tvMonitorId'", TextView.class);
    target.tvMonitorStatus = Utils.findRequiredViewAsType(source, R.id.tv_monitor_status, "field 'tvMonitorStatus'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvLinkPhone = Utils.findRequiredViewAsType(source, R.id.tv_link_phone, "field 'tvLinkPhone'", TextView.class);
    target.tvLinkerName = Utils.findRequiredViewAsType(source, R.id.tv_linker_name, "field 'tvLinkerName'", TextView.class);
    target.tvLinkerPhone = Utils.findRequiredViewAsType(source, R.id.tv_linker_phone, "field 'tvLinkerPhone'", TextView.class);
    target.tvEnterDate = Utils.findRequiredViewAsType(source, R.id.tv_enter_date, "field 'tvEnterDate'", TextView.class);
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorInfoActivity target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMonitorCredit = null;
    target.tvHelpCredit = null;
    target.tvMonitorName = null;
    target.tvMonitorSex = null;
    target.tvMonitorAge = null;
    target.tvMonitorAddress = null;
    target.tvMonitorId = null;
    target.tvMonitorStatus = null;
    target.tvCardNumber = null;
    target.tvProjectName = null;
    target.tvGroupName = null;
    target.tvLinkPhone = null;
    target.tvLinkerName = null;
    target.tvLinkerPhone = null;
    target.tvEnterDate = null;
    target.tvLeaveDate = null;
    target.tvWorkStatus = null;

    // Removing the listener drops its captured reference to the target, so the view no longer
    // keeps the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
