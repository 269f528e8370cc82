/*
 * Binds the twelve view fields of a staff-row holder to views found by id in the row layout, and
 * clears them again on unbind. The constructor fills each field through findRequiredViewAsType,
 * which fails if the id is missing or the view has another type. unbind later nulls every field.
 * The holder reference kept in target is what lets unbind run once: a second call finds it null
 * and throws.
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

public class GSceneStaffAdapter$SceneStaffViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It is non-null from construction until the first
     * unbind, and that null check guards against clearing twice.
     */
    private GSceneStaffAdapter.SceneStaffViewHolder target;

    @UiThread
    public GSceneStaffAdapter$SceneStaffViewHolder_ViewBinding(GSceneStaffAdapter.SceneStaffViewHolder target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when a view with this id is
        // missing or is not of the requested class.
        target.ivStaffAvatar = Utils.findRequiredViewAsType(source, R.id.iv_staff_avatar, "field 'ivStaffAvatar'", ImageView.class);
        target.tvStaffStatus = Utils.findRequiredViewAsType(source, R.id.tv_staff_status, "field 'tvStaffStatus'", TextView.class);
        target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
        target.tvStaffCredited = Utils.findRequiredViewAsType(source, R.id.tv_staff_credited, "field 'tvStaffCredited'", TextView.class);
        target.tvStaffCard = Utils.findRequiredViewAsType(source, R.id.tv_staff_card, "field 'tvStaffCard'", TextView.class);
        target.tvStaffLink = Utils.findRequiredViewAsType(source, R.id.tv_staff_link, "field 'tvStaffLink'", TextView.class);
        target.tvStaffArea = Utils.findRequiredViewAsType(source, R.id.tv_staff_area, "field 'tvStaffArea'", TextView.class);
        target.tvStaffType = Utils.findRequiredViewAsType(source, R.id.tv_staff_type, "field 'tvStaffType'", TextView.class);
        target.tvStaffGroup = Utils.findRequiredViewAsType(source, R.id.tv_staff_group, "field 'tvStaffGroup'", TextView.class);
        target.tvStaffMonitor = Utils.findRequiredViewAsType(source, R.id.tv_staff_monitor, "field 'tvStaffMonitor'", TextView.class);
        target.tvSecondmentStaff = Utils.findRequiredViewAsType(source, R.id.tv_secondment_staff, "field 'tvSecondmentStaff'", TextView.class);
        target.tvWorkerLeave = Utils.findRequiredViewAsType(source, R.id.tv_worker_leave, "field 'tvWorkerLeave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GSceneStaffAdapter.SceneStaffViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind call hits the null check and throws
        // instead of running again.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views once the binding is
        // released.
        target.ivStaffAvatar = null;
        target.tvStaffStatus = null;
        target.tvStaffName = null;
        target.tvStaffCredited = null;
        target.tvStaffCard = null;
        target.tvStaffLink = null;
        target.tvStaffArea = null;
        target.tvStaffType = null;
        target.tvStaffGroup = null;
        target.tvStaffMonitor = null;
        target.tvSecondmentStaff = null;
        target.tvWorkerLeave = null;
    }
}
