/*
 * Attaches TrainExaminationFragment's two annotated view fields to the views with matching ids
 * under the given root, and nulls them again on unbind. unbind works once only, because it clears
 * target and a second call throws.
 */
package com.zallalia.bluecollar.ui.personal.edu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class TrainExaminationFragment_ViewBinding implements Unbinder {
  private TrainExaminationFragment target;

  @UiThread
  public TrainExaminationFragment_ViewBinding(TrainExaminationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted field name is what its error message reports.
    target.rvTrainExamination = Utils.findRequiredViewAsType(source, R.id.rv_train_examination, "field 'rvTrainExamination'", RecyclerView.class);
    target.ivTrain = Utils.findRequiredViewAsType(source, R.id.iv_train, "field 'ivTrain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainExaminationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrainExamination = null;
    target.ivTrain = null;
  }
}
