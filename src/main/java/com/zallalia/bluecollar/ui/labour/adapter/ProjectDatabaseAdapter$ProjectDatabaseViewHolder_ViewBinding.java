/*
 * Attaches the eight views of a project row (city, type, total price, date, two tag layouts, name
 * and address) to the holder's fields. Each lookup fails with the field's description if the row
 * layout lacks that id. unbind clears the same eight fields and rejects a second call, since the
 * target reference is dropped on the first.
 */
package com.zallalia.bluecollar.ui.labour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProjectDatabaseAdapter$ProjectDatabaseViewHolder_ViewBinding implements Unbinder {
  private ProjectDatabaseAdapter.ProjectDatabaseViewHolder target;

  @UiThread
  public ProjectDatabaseAdapter$ProjectDatabaseViewHolder_ViewBinding(
      ProjectDatabaseAdapter.ProjectDatabaseViewHolder target, View source) {
    this.target = target;

    target.tvProjectCity = Utils.findRequiredViewAsType(source, R.id.tv_project_city, "field 'tvProjectCity'", TextView.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvProjectDate = Utils.findRequiredViewAsType(source, R.id.tv_project_date, "field 'tvProjectDate'", TextView.class);
    // The two tag fields are cast to TagFlowLayout from the flow-layout library, not to a platform
    // widget.
    target.tflTeamType = Utils.findRequiredViewAsType(source, R.id.tfl_team_type, "field 'tflTeamType'", TagFlowLayout.class);
    target.tflBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tfl_brief_introduction, "field 'tflBriefIntroduction'", TagFlowLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDatabaseAdapter.ProjectDatabaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to the holder needs a
    // line in both places.
    target.tvProjectCity = null;
    target.tvProjectType = null;
    target.tvTotalPrice = null;
    target.tvProjectDate = null;
    target.tflTeamType = null;
    target.tflBriefIntroduction = null;
    target.tvProjectName = null;
    target.tvProjectAddress = null;
  }
}
