/*
 * Binds the cost statistics fragment's views with ButterKnife. The parent binding runs first for
 * the base fields; then each id is looked up in source, cast and stored on target. The time-slot
 * field gets a debounced click listener that calls onViewClicked. unbind reverses this, nulling
 * the fields and the listener before the parent unbinds.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.util.widget.InputItemView;

public class BaseCostStatisticsFragment_ViewBinding extends BaseEditFilterFragment_ViewBinding {
  private BaseCostStatisticsFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View inputTimeSlotView;

  @UiThread
  public BaseCostStatisticsFragment_ViewBinding(BaseCostStatisticsFragment target, View source) {
    super(target, source);
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.ivSearchCancel = Utils.findRequiredViewAsType(source, R.id.iv_search_cancel, "field 'ivSearchCancel'", ImageView.class);
    target.rlEditTitle = Utils.findRequiredViewAsType(source, R.id.rl_edit_title, "field 'rlEditTitle'", RelativeLayout.class);
    // Throws if the layout lacks this id; the quoted text names the field and method in that
    // error.
    View view = Utils.findRequiredView(source, R.id.input_time_slot, "field 'inputTimeSlot' and method 'onViewClicked'");
    target.inputTimeSlot = Utils.castView(view, R.id.input_time_slot, "field 'inputTimeSlot'", InputItemView.class);
    inputTimeSlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCostStatisticsFragment target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.ivSearchCancel = null;
    target.rlEditTitle = null;
    target.inputTimeSlot = null;
    target.tvNoData = null;

    inputTimeSlotView.setOnClickListener(null);
    inputTimeSlotView = null;

    super.unbind();
  }
}
