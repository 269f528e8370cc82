/*
 * Binds WorkerStatisticsDetailActivity's views with Butterknife on top of the base list bindings,
 * and sends clicks on the range field to its onViewClicked through a debouncing listener. unbind
 * reverses this: it clears the fields and the listener, then the base bindings, and throws if
 * called a second time.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseListActivity_ViewBinding;
import com.zallalia.bluecollar.util.widget.InputItemView;

public class WorkerStatisticsDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private WorkerStatisticsDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the range field.
   */
  private View view2131755488;

  @UiThread
  public WorkerStatisticsDetailActivity_ViewBinding(WorkerStatisticsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerStatisticsDetailActivity_ViewBinding(final WorkerStatisticsDetailActivity target,
      View source) {
    // The base bindings run first, so BaseListActivity's fields are set before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the view, and its message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.input_time_slot, "field 'inputTimeSlot' and method 'onViewClicked'");
    target.inputTimeSlot = Utils.castView(view, R.id.input_time_slot, "field 'inputTimeSlot'", InputItemView.class);
    view2131755488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rvStatisticsInfo = Utils.findRequiredViewAsType(source, R.id.rv_statistics_info, "field 'rvStatisticsInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkerStatisticsDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTimeSlot = null;
    target.tvNoData = null;
    target.rvStatisticsInfo = null;

    view2131755488.setOnClickListener(null);
    view2131755488 = null;

    super.unbind();
  }
}
