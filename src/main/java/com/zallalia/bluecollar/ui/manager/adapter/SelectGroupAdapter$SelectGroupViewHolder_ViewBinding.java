/*
 * Binds each view field of the group row holder to its child view in the inflated row, looking it
 * up by resource id and checking it against the expected widget class, and clears those fields
 * again in unbind. The constructor has to run before the holder reads any field. unbind can run
 * only once after that, because it clears the stored target and a second call then throws.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class SelectGroupAdapter$SelectGroupViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private SelectGroupAdapter.SelectGroupViewHolder target;

    @UiThread
    public SelectGroupAdapter$SelectGroupViewHolder_ViewBinding(SelectGroupAdapter.SelectGroupViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from the row or the view is not of
        // the given class, and the quoted text names the field in that failure.
        target.cbSelectItem = Utils.findRequiredViewAsType(source, R.id.cb_select_item, "field 'cbSelectItem'", CheckBox.class);
        target.ivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar, "field 'ivGroupAvatar'", ImageView.class);
        target.tvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tvGroupStatus'", TextView.class);
        target.rlGroupAvatar = Utils.findRequiredViewAsType(source, R.id.rl_group_avatar, "field 'rlGroupAvatar'", RelativeLayout.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        // The leader-name id fills the tvGroupMonitor field.
        target.tvGroupMonitor = Utils.findRequiredViewAsType(source, R.id.tv_group_leader_name, "field 'tvGroupMonitor'", TextView.class);
        target.tvGroupLink = Utils.findRequiredViewAsType(source, R.id.tv_group_link, "field 'tvGroupLink'", TextView.class);
        target.tvGroupSize = Utils.findRequiredViewAsType(source, R.id.tv_group_size, "field 'tvGroupSize'", TextView.class);
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
        target.tvAssignStaff = Utils.findRequiredViewAsType(source, R.id.tv_assign_staff, "field 'tvAssignStaff'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGroupAdapter.SelectGroupViewHolder target = this.target;
        // Reading the field into a local and nulling it before clearing the views makes a second
        // unbind throw instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
        target.cbSelectItem = null;
        target.ivGroupAvatar = null;
        target.tvGroupStatus = null;
        target.rlGroupAvatar = null;
        target.tvGroupName = null;
        target.tvGroupMonitor = null;
        target.tvGroupLink = null;
        target.tvGroupSize = null;
        target.tvCreateDate = null;
        target.tvAssignStaff = null;
    }
}
