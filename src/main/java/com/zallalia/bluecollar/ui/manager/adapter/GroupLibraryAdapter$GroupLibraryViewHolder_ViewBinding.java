/*
 * Binds the eleven view fields of a group-row holder to views in the group row layout, and clears
 * them on unbind. Lookups go through findRequiredViewAsType, which fails when an id is absent or
 * its view has another type. The stored target lets unbind null every field exactly once, and a
 * repeat call throws.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class GroupLibraryAdapter$GroupLibraryViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind. A null value means the bindings were
     * already cleared.
     */
    private GroupLibraryAdapter.GroupLibraryViewHolder target;

    @UiThread
    public GroupLibraryAdapter$GroupLibraryViewHolder_ViewBinding(GroupLibraryAdapter.GroupLibraryViewHolder target, View source) {
        this.target = target;

        target.ivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar, "field 'ivGroupAvatar'", ImageView.class);
        target.tvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tvGroupStatus'", TextView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        // The monitor field is bound to the tv_group_leader_name id, not to an id matching its own
        // name.
        target.tvGroupMonitor = Utils.findRequiredViewAsType(source, R.id.tv_group_leader_name, "field 'tvGroupMonitor'", TextView.class);
        target.tvGroupLink = Utils.findRequiredViewAsType(source, R.id.tv_group_link, "field 'tvGroupLink'", TextView.class);
        target.tvGroupSize = Utils.findRequiredViewAsType(source, R.id.tv_group_size, "field 'tvGroupSize'", TextView.class);
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
        target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
        // The only non-TextView besides the avatar, so it is requested as a RelativeLayout.
        target.rlOperateGroup = Utils.findRequiredViewAsType(source, R.id.rl_operate_group, "field 'rlOperateGroup'", RelativeLayout.class);
        target.tvLeaveOperation = Utils.findRequiredViewAsType(source, R.id.tv_leave_operation, "field 'tvLeaveOperation'", TextView.class);
        target.tvUpdateGroup = Utils.findRequiredViewAsType(source, R.id.tv_update_group, "field 'tvUpdateGroup'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupLibraryAdapter.GroupLibraryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later unbind call fails on the null check.
        this.target = null;

        // Releasing each view reference after unbind means the holder's fields are null until it
        // is bound again.
        target.ivGroupAvatar = null;
        target.tvGroupStatus = null;
        target.tvGroupName = null;
        target.tvGroupMonitor = null;
        target.tvGroupLink = null;
        target.tvGroupSize = null;
        target.tvCreateDate = null;
        target.tvLeaveDate = null;
        target.rlOperateGroup = null;
        target.tvLeaveOperation = null;
        target.tvUpdateGroup = null;
    }
}
