/*
 * Binds TeamDatabaseActivity's size button, its layout and the area button from the activity's
 * view tree after the base class binds its own views, and routes size-button clicks to
 * onViewClicked. unbind reverses this: it clears this class's fields and click listener, then lets
 * the base class unbind.
 */
package com.zallalia.bluecollar.ui.labour;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class TeamDatabaseActivity_ViewBinding extends BaseMarketFilterActivity_ViewBinding {
  private TeamDatabaseActivity target;

  private View rbPickSizeView;

  @UiThread
  public TeamDatabaseActivity_ViewBinding(TeamDatabaseActivity target) {
    // Uses the window's decor view as the source so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDatabaseActivity_ViewBinding(TeamDatabaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id, so a renamed view shows up at
    // bind time.
    view = Utils.findRequiredView(source, R.id.rb_pick_size, "field 'rbPickSize' and method 'onViewClicked'");
    target.rbPickSize = Utils.castView(view, R.id.rb_pick_size, "field 'rbPickSize'", RadioButton.class);
    rbPickSizeView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlPickSize = Utils.findRequiredViewAsType(source, R.id.rl_pick_size, "field 'rlPickSize'", RelativeLayout.class);
    target.rbPickArea = Utils.findRequiredViewAsType(source, R.id.rb_pick_area, "field 'rbPickArea'", RadioButton.class);
  }

  @Override
  public void unbind() {
    TeamDatabaseActivity target = this.target;
    // A second unbind throws, because target is nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPickSize = null;
    target.rlPickSize = null;
    target.rbPickArea = null;

    rbPickSizeView.setOnClickListener(null);
    rbPickSizeView = null;

    super.unbind();
  }
}
