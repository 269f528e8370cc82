/*
 * Wires a LoanListAdapter.ViewHodler to its row layout by finding four TextViews by id in the
 * source view. unbind clears target and the same four fields. For ButterKnife.bind to find this
 * class, its name must stay the holder's class name plus _ViewBinding.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class LoanListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private LoanListAdapter.ViewHodler target;

  @UiThread
  public LoanListAdapter$ViewHodler_ViewBinding(LoanListAdapter.ViewHodler target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws here when the row is created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLoanTotal = Utils.findRequiredViewAsType(source, R.id.tv_loan_total, "field 'tvLoanTotal'", TextView.class);
    target.tvLoanAlreadyClear = Utils.findRequiredViewAsType(source, R.id.tv_loan_already_clear, "field 'tvLoanAlreadyClear'", TextView.class);
    target.tvLoanUnalready = Utils.findRequiredViewAsType(source, R.id.tv_loan_unalready, "field 'tvLoanUnalready'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanListAdapter.ViewHodler target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLoanTotal = null;
    target.tvLoanAlreadyClear = null;
    target.tvLoanUnalready = null;
  }
}
