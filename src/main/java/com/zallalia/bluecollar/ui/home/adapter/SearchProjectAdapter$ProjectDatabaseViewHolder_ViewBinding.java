/*
 * Connects the seven view fields of a ProjectDatabaseViewHolder to views in its row, among them a
 * TagFlowLayout for tag chips. unbind nulls the same seven fields and releases the holder. The
 * holder's constructor reaches this class through ButterKnife.bind, and onBindViewHolder then
 * relies on every field being set.
 */
package com.zallalia.bluecollar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchProjectAdapter$ProjectDatabaseViewHolder_ViewBinding implements Unbinder {
    private SearchProjectAdapter.ProjectDatabaseViewHolder target;

    @UiThread
    public SearchProjectAdapter$ProjectDatabaseViewHolder_ViewBinding(SearchProjectAdapter.ProjectDatabaseViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong type throws while the
        // holder is still being built, so a bad row layout fails at creation time, not when the
        // row is bound.
        target.tvProjectCity = Utils.findRequiredViewAsType(source, R.id.tv_project_city, "field 'tvProjectCity'", TextView.class);
        target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvProjectDate = Utils.findRequiredViewAsType(source, R.id.tv_project_date, "field 'tvProjectDate'", TextView.class);
        // The brief-introduction view must be a TagFlowLayout in item_project_database, because
        // the adapter sets a tag adapter on it.
        target.tflBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tfl_brief_introduction, "field 'tflBriefIntroduction'", TagFlowLayout.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchProjectAdapter.ProjectDatabaseViewHolder target = this.target;
        // Unbinding twice throws. The field is cleared first, so later calls hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields nulled here match the fields set in the constructor one for one. A new
        // binding needs a line in both places.
        target.tvProjectCity = null;
        target.tvProjectType = null;
        target.tvTotalPrice = null;
        target.tvProjectDate = null;
        target.tflBriefIntroduction = null;
        target.tvProjectName=null;
        target.tvProjectAddress=null;
    }
}
