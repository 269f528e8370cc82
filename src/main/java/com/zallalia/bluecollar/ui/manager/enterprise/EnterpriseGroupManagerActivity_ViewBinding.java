/*
 * Butter Knife binding for EnterpriseGroupManagerActivity. The constructor looks up each view by
 * id, assigns it to the activity field, and gives both filter buttons debounced click listeners
 * that call onViewClicked. unbind nulls the fields, removes those listeners and then unbinds the
 * base class, so a second unbind throws.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseListActivity_ViewBinding;

public class EnterpriseGroupManagerActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private EnterpriseGroupManagerActivity target;

  /**
   * Keeps the project button so unbind can remove its click listener.
   */
  private View view2131755393;

  /**
   * Keeps the labour partner button for the same reason.
   */
  private View view2131755394;

  @UiThread
  public EnterpriseGroupManagerActivity_ViewBinding(EnterpriseGroupManagerActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseGroupManagerActivity_ViewBinding(final EnterpriseGroupManagerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rb_project_name, "field 'rbProjectName' and method 'onViewClicked'");
    target.rbProjectName = Utils.castView(view, R.id.rb_project_name, "field 'rbProjectName'", RadioButton.class);
    view2131755393 = view;
    // The debouncing listener drops clicks that come in too quickly one after another before
    // passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_labour_partner, "field 'rbLabourPartner' and method 'onViewClicked'");
    target.rbLabourPartner = Utils.castView(view, R.id.rb_labour_partner, "field 'rbLabourPartner'", RadioButton.class);
    view2131755394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only bound, with no listeners, so unbind just nulls them.
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.tvGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tvGroupNumber'", TextView.class);
    target.tvGroupSize = Utils.findRequiredViewAsType(source, R.id.tv_group_size, "field 'tvGroupSize'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseGroupManagerActivity target = this.target;
    // Clearing target first makes a second call to unbind fail here rather than null fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbProjectName = null;
    target.rbLabourPartner = null;
    target.llFilter = null;
    target.tvGroupNumber = null;
    target.tvGroupSize = null;

    // Listeners are removed so the retained views no longer call back into the activity.
    view2131755393.setOnClickListener(null);
    view2131755393 = null;
    view2131755394.setOnClickListener(null);
    view2131755394 = null;

    super.unbind();
  }
}
