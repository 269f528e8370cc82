/*
 * Binds AnswerCardWindow's fields to views in an inflated layout. The constructor looks up each
 * view by id, casts it and assigns it to the window. The commit and current layouts are also wired
 * to onViewClicked through debouncing click listeners. unbind clears the fields and detaches those
 * listeners, and it can run only once per binding.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class AnswerCardWindow_ViewBinding implements Unbinder {
  private AnswerCardWindow target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View layoutCommitAnswerView;

  private View layoutCurrentView;

  @UiThread
  public AnswerCardWindow_ViewBinding(AnswerCardWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The text names the field and method so the
    // error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.layout_commit_answer, "field 'layoutCommitAnswer' and method 'onViewClicked'");
    target.layoutCommitAnswer = Utils.castView(view, R.id.layout_commit_answer, "field 'layoutCommitAnswer'", LinearLayout.class);
    layoutCommitAnswerView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's handling has
    // reset, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExamCurrent = Utils.findRequiredViewAsType(source, R.id.tv_exam_current, "field 'tvExamCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_current, "field 'layoutCurrent' and method 'onViewClicked'");
    target.layoutCurrent = Utils.castView(view, R.id.layout_current, "field 'layoutCurrent'", LinearLayout.class);
    layoutCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUndoCount = Utils.findRequiredViewAsType(source, R.id.tv_undo_count, "field 'tvUndoCount'", TextView.class);
    target.tvDoneCount = Utils.findRequiredViewAsType(source, R.id.tv_done_count, "field 'tvDoneCount'", TextView.class);
    target.tvTotalQuestion = Utils.findRequiredViewAsType(source, R.id.tv_total_question, "field 'tvTotalQuestion'", TextView.class);
    target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer, "field 'layoutAnswer'", RelativeLayout.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and nulled first. A second unbind then finds null and throws
    // instead of clearing twice.
    AnswerCardWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCommitAnswer = null;
    target.tvExamCurrent = null;
    target.layoutCurrent = null;
    target.tvUndoCount = null;
    target.tvDoneCount = null;
    target.tvTotalQuestion = null;
    target.layoutAnswer = null;
    target.rvCard = null;

    // Removing the listeners stops any later tap from reaching the now-unbound window.
    layoutCommitAnswerView.setOnClickListener(null);
    layoutCommitAnswerView = null;
    layoutCurrentView.setOnClickListener(null);
    layoutCurrentView = null;
  }
}
