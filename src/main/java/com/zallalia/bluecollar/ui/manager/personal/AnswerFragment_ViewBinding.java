/*
 * Binds the five AnswerFragment view fields from a root view and clears them again, in the form
 * Butter Knife generates for @BindView fields; the constructor fills the fields, and unbind nulls
 * them and the stored target, so a second unbind throws.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  @UiThread
  public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given type.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    target.layoutCheckAnswer = Utils.findRequiredViewAsType(source, R.id.layout_check_answer, "field 'layoutCheckAnswer'", LinearLayout.class);
    target.tvMyChoice = Utils.findRequiredViewAsType(source, R.id.tv_my_choice, "field 'tvMyChoice'", TextView.class);
    target.tvTrueChoice = Utils.findRequiredViewAsType(source, R.id.tv_true_choice, "field 'tvTrueChoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind one-shot, which the null check above
    // enforces.
    this.target = null;

    target.tvQuestion = null;
    target.rvAnswer = null;
    target.layoutCheckAnswer = null;
    target.tvMyChoice = null;
    target.tvTrueChoice = null;
  }
}
