/*
 * Binds the views CoopEvaluateListActivity declares with @BindView and @OnClick. The constructor
 * calls the superclass first for the shared list-screen views, then looks up seven TextViews in
 * the source view and sets a click listener on tv_right that calls onViewClicked. unbind reverses
 * this: it clears the fields, removes the listener and then lets the superclass release its own
 * views.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseListActivity_ViewBinding;

public class CoopEvaluateListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private CoopEvaluateListActivity target;

    private View tvRightView;

    @UiThread
    public CoopEvaluateListActivity_ViewBinding(CoopEvaluateListActivity target) {
        // Uses the window's decor view as the root, so all ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoopEvaluateListActivity_ViewBinding(CoopEvaluateListActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or not a TextView, naming the field in the
        // message.
        target.tvCoopName = Utils.findRequiredViewAsType(source, R.id.tv_coop_name, "field 'tvCoopName'", TextView.class);
        target.tvEvaluateTips = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_tips, "field 'tvEvaluateTips'", TextView.class);
        target.tvMasterName = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tvMasterName'", TextView.class);
        target.tvMasterMobile = Utils.findRequiredViewAsType(source, R.id.tv_master_mobile, "field 'tvMasterMobile'", TextView.class);
        target.tvEnterDate = Utils.findRequiredViewAsType(source, R.id.tv_enter_date, "field 'tvEnterDate'", TextView.class);
        target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        tvRightView = view;
        // The debouncing listener drops a second click that arrives right after the first, so the
        // add page is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CoopEvaluateListActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoopName = null;
        target.tvEvaluateTips = null;
        target.tvMasterName = null;
        target.tvMasterMobile = null;
        target.tvEnterDate = null;
        target.tvLeaveDate = null;
        target.tvNoData = null;

        // Removing the listener drops the view's reference to the activity before the field is
        // cleared.
        tvRightView.setOnClickListener(null);
        tvRightView = null;

        super.unbind();
    }
}
