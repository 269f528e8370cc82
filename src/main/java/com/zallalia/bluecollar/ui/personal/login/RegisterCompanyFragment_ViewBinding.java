/*
 * Connects RegisterCompanyFragment's bound fields and its onViewClicked handler to the views of
 * its layout. The constructor looks up each required view by id, casts it, and routes clicks on
 * tv_more_role and btn_sure to onViewClicked. The two clickable views are kept so unbind can
 * remove their listeners. unbind nulls the target's fields and may run only once.
 */
package com.zallalia.bluecollar.ui.personal.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RegisterCompanyFragment_ViewBinding implements Unbinder {
  private RegisterCompanyFragment target;

  /**
   * Keeps the tv_more_role view so unbind can detach its click listener.
   */
  private View view2131755835;

  /**
   * Keeps the btn_sure view so unbind can detach its click listener.
   */
  private View view2131755211;

  @UiThread
  public RegisterCompanyFragment_ViewBinding(final RegisterCompanyFragment target, View source) {
    this.target = target;

    View view;
    target.tagImportantRole = Utils.findRequiredViewAsType(source, R.id.tag_important_role, "field 'tagImportantRole'", TagFlowLayout.class);
    // The view is first found as a plain View so one reference serves both the cast field and the
    // listener. The description string names the field and method in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_more_role, "field 'tvMoreRole' and method 'onViewClicked'");
    target.tvMoreRole = Utils.castView(view, R.id.tv_more_role, "field 'tvMoreRole'", TextView.class);
    view2131755835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views feed the same handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tagNormalRole = Utils.findRequiredViewAsType(source, R.id.tag_normal_role, "field 'tagNormalRole'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131755211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndustryDesc = Utils.findRequiredViewAsType(source, R.id.tv_industry_desc, "field 'tvIndustryDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterCompanyFragment target = this.target;
    // A second unbind, or one made after target was cleared, fails here instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated call hit the check above.
    this.target = null;

    target.tagImportantRole = null;
    target.tvMoreRole = null;
    target.tagNormalRole = null;
    target.btnSure = null;
    target.tvIndustryDesc = null;

    // Removing the listeners stops these views from calling back into the fragment once it is
    // unbound.
    view2131755835.setOnClickListener(null);
    view2131755835 = null;
    view2131755211.setOnClickListener(null);
    view2131755211 = null;
  }
}
