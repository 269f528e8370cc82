/*
 * Looks up EvaluateItemView's title label, rating bar and score label by id in a source view and
 * assigns them to its fields. unbind nulls those fields and the kept target.
 */
package com.zallalia.bluecollar.util.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.util.widget.ratingbar.ScaleRatingBar;

public class EvaluateItemView_ViewBinding implements Unbinder {
  private EvaluateItemView target;

  @UiThread
  public EvaluateItemView_ViewBinding(EvaluateItemView target) {
    // With one argument the view itself is searched, which is the root that init inflates the
    // layout into.
    this(target, target);
  }

  @UiThread
  public EvaluateItemView_ViewBinding(EvaluateItemView target, View source) {
    this.target = target;

    target.tvEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_title, "field 'tvEvaluateTitle'", TextView.class);
    // Each lookup needs the id in the layout and a view of the stated class, so simpleRatingBar
    // must be a ScaleRatingBar.
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", ScaleRatingBar.class);
    target.tvEvaluateRating = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_rating, "field 'tvEvaluateRating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateItemView target = this.target;
    // Guards against a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEvaluateTitle = null;
    target.simpleRatingBar = null;
    target.tvEvaluateRating = null;
  }
}
