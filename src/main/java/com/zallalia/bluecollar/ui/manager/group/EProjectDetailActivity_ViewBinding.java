/*
 * Wires EProjectDetailActivity's views on top of the base web view bindings. It finds the required
 * tv_right view and attaches one debounced click listener that calls both onViewClicked methods,
 * the no-argument one first. unbind removes that listener and reference, then calls the base
 * unbind.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivity_ViewBinding;

public class EProjectDetailActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
  private EProjectDetailActivity target;

  private View tvRightView;

  @UiThread
  public EProjectDetailActivity_ViewBinding(EProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EProjectDetailActivity_ViewBinding(final EProjectDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked' and method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
