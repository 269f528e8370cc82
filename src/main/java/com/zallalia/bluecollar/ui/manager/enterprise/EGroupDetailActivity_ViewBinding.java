/*
 * Binds EGroupDetailActivity's annotated fields to the views with matching ids in the layout, and
 * sends taps on the tv_right view to the activity's onViewClicked through a debouncing listener.
 * The superclass binding runs first for the inherited views. unbind clears each field, detaches
 * the listener and then lets the superclass unbind.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseListActivity_ViewBinding;

public class EGroupDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    private EGroupDetailActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View tvRightView;

    @UiThread
    public EGroupDetailActivity_ViewBinding(EGroupDetailActivity target) {
        // With no source view given, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EGroupDetailActivity_ViewBinding(final EGroupDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view is not of the expected
        // type.
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.tvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tvGroupStatus'", TextView.class);
        target.tvGroupLeave = Utils.findRequiredViewAsType(source, R.id.tv_group_leave, "field 'tvGroupLeave'", TextView.class);
        target.tvMonitorName = Utils.findRequiredViewAsType(source, R.id.tv_monitor_name, "field 'tvMonitorName'", TextView.class);
        target.tvGroupWorkerNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_worker_number, "field 'tvGroupWorkerNumber'", TextView.class);
        target.tvEnterDate = Utils.findRequiredViewAsType(source, R.id.tv_enter_date, "field 'tvEnterDate'", TextView.class);
        target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
        target.tvLabourPartner = Utils.findRequiredViewAsType(source, R.id.tv_labour_partner, "field 'tvLabourPartner'", TextView.class);
        target.rvGroupNavigation = Utils.findRequiredViewAsType(source, R.id.rv_group_navigation, "field 'rvGroupNavigation'", RecyclerView.class);
        target.llGroupWorkerTitle = Utils.findRequiredViewAsType(source, R.id.ll_group_worker_title, "field 'llGroupWorkerTitle'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        tvRightView = view;
        // The debouncing listener drops further taps that come too close together, so one tap
        // cannot open the update screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        EGroupDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroupName = null;
        target.tvGroupStatus = null;
        target.tvGroupLeave = null;
        target.tvMonitorName = null;
        target.tvGroupWorkerNumber = null;
        target.tvEnterDate = null;
        target.tvLeaveDate = null;
        target.tvLabourPartner = null;
        target.rvGroupNavigation = null;
        target.llGroupWorkerTitle = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;

        // The superclass is unbound last, after this class's own fields and listener are cleared.
        super.unbind();
    }
}
