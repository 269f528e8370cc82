/*
 * Binds the worker fragment's five views by id after the parent binding has bound its own views,
 * and unbind clears them before clearing the parent's. Each lookup fails with its field
 * description if the id is missing or the view has another type.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class AttendanceWorkerFragment_ViewBinding extends AttendanceCalendarFragment_ViewBinding {
    private AttendanceWorkerFragment target;

    @UiThread
    public AttendanceWorkerFragment_ViewBinding(AttendanceWorkerFragment target, View source) {
        super(target, source);
        this.target = target;

        target.rlGridWorker = Utils.findRequiredViewAsType(source, R.id.rl_grid_worker, "field 'rlGridWorker'", RecyclerView.class);
        target.tvCountWorker = Utils.findRequiredViewAsType(source, R.id.tv_count_worker, "field 'tvCountWorker'", TextView.class);
        target.rlRecordWork = Utils.findRequiredViewAsType(source, R.id.rl_record_work, "field 'rlRecordWork'", RecyclerView.class);
        target.llRecordWork = Utils.findRequiredViewAsType(source, R.id.ll_record_work, "field 'llRecordWork'", LinearLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        AttendanceWorkerFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing
        // bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlGridWorker = null;
        target.tvCountWorker = null;
        target.rlRecordWork = null;
        target.llRecordWork = null;
        target.tvTips = null;

        // The parent unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
