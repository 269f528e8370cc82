/*
 * Assigns the status icon and seven text views of an enterprise group manager row holder from the
 * row layout, and nulls them again on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's binary name plus the _ViewBinding suffix.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class EGroupManagerAdapter$ProjectGroupManagerViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private EGroupManagerAdapter.ProjectGroupManagerViewHolder target;

  @UiThread
  public EGroupManagerAdapter$ProjectGroupManagerViewHolder_ViewBinding(EGroupManagerAdapter.ProjectGroupManagerViewHolder target,
      View source) {
    this.target = target;

    // Every lookup fails with an error naming the quoted field if its id is missing from the
    // layout or the view has the wrong type.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
    // The field tvGroupMonitor is read from the tv_group_leader_name id, so renaming either side
    // must keep this pairing.
    target.tvGroupMonitor = Utils.findRequiredViewAsType(source, R.id.tv_group_leader_name, "field 'tvGroupMonitor'", TextView.class);
    target.tvGroupSize = Utils.findRequiredViewAsType(source, R.id.tv_group_size, "field 'tvGroupSize'", TextView.class);
    target.tvGroupPhone = Utils.findRequiredViewAsType(source, R.id.tv_group_phone, "field 'tvGroupPhone'", TextView.class);
    target.tvLabourPartner = Utils.findRequiredViewAsType(source, R.id.tv_labour_partner, "field 'tvLabourPartner'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EGroupManagerAdapter.ProjectGroupManagerViewHolder target = this.target;
    // Unbinding twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvGroupName = null;
    target.tvGroupType = null;
    target.tvGroupMonitor = null;
    target.tvGroupSize = null;
    target.tvGroupPhone = null;
    target.tvLabourPartner = null;
    target.tvProjectName = null;
  }
}
