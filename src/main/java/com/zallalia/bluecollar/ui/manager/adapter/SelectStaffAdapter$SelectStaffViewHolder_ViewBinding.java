/*
 * Binds each view field of the staff row holder to its child view in the inflated row, looking it
 * up by resource id and checking it against the expected widget class, and clears those fields
 * again in unbind. The constructor must run before the holder uses its fields. unbind is allowed
 * only once afterwards, because it nulls the stored target and a repeat call throws.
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

public class SelectStaffAdapter$SelectStaffViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here marks bindings that are
     * already cleared.
     */
    private SelectStaffAdapter.SelectStaffViewHolder target;

    @UiThread
    public SelectStaffAdapter$SelectStaffViewHolder_ViewBinding(SelectStaffAdapter.SelectStaffViewHolder target, View source) {
        this.target = target;

        // Fails with the quoted field name if the id is missing from the row or the view is of
        // another class.
        target.cbSelectItem = Utils.findRequiredViewAsType(source, R.id.cb_select_item, "field 'cbSelectItem'", CheckBox.class);
        target.ivStaffAvatar = Utils.findRequiredViewAsType(source, R.id.iv_staff_avatar, "field 'ivStaffAvatar'", ImageView.class);
        target.tvStaffStatus = Utils.findRequiredViewAsType(source, R.id.tv_staff_status, "field 'tvStaffStatus'", TextView.class);
        target.rlStaffAvatar = Utils.findRequiredViewAsType(source, R.id.rl_staff_avatar, "field 'rlStaffAvatar'", RelativeLayout.class);
        target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
        target.tvStaffLink = Utils.findRequiredViewAsType(source, R.id.tv_staff_link, "field 'tvStaffLink'", TextView.class);
        target.tvStaffType = Utils.findRequiredViewAsType(source, R.id.tv_staff_type, "field 'tvStaffType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectStaffAdapter.SelectStaffViewHolder target = this.target;
        // The target is cleared before the views so that a second unbind throws instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the holder's references to every bound view.
        target.cbSelectItem = null;
        target.ivStaffAvatar = null;
        target.tvStaffStatus = null;
        target.rlStaffAvatar = null;
        target.tvStaffName = null;
        target.tvStaffLink = null;
        target.tvStaffType = null;
    }
}
