/*
 * Binds and releases the view fields of an abnormal-staff row holder for Butter Knife. The
 * constructor looks up thirteen views under the given source view by resource id, casts each to
 * its declared type and stores it on the holder. unbind drops the holder reference and nulls the
 * same fields. The target field is the only state the two methods share, so unbind can succeed
 * once per instance after construction.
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

public class AbnormalStaffAdapter$AbnormalStaffViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; set in the constructor and cleared by unbind, so null marks an instance
     * that has already been released.
     */
    private AbnormalStaffAdapter.AbnormalStaffViewHolder target;

    @UiThread
    public AbnormalStaffAdapter$AbnormalStaffViewHolder_ViewBinding(AbnormalStaffAdapter.AbnormalStaffViewHolder target,
            View source) {
        this.target = target;

        // Every lookup is required: findRequiredViewAsType raises an exception carrying the quoted
        // field description when the id is absent from the row layout or the view is not of the
        // requested class, so layout ids and holder fields must stay in step.
        target.ivStaffAvatar = Utils.findRequiredViewAsType(source, R.id.iv_staff_avatar, "field 'ivStaffAvatar'", ImageView.class);
        target.tvStaffStatus = Utils.findRequiredViewAsType(source, R.id.tv_staff_status, "field 'tvStaffStatus'", TextView.class);
        target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
        target.tvStaffCredited = Utils.findRequiredViewAsType(source, R.id.tv_staff_credited, "field 'tvStaffCredited'", TextView.class);
        target.tvStaffCard = Utils.findRequiredViewAsType(source, R.id.tv_staff_card, "field 'tvStaffCard'", TextView.class);
        target.tvStaffLink = Utils.findRequiredViewAsType(source, R.id.tv_staff_link, "field 'tvStaffLink'", TextView.class);
        target.tvStaffProject = Utils.findRequiredViewAsType(source, R.id.tv_staff_project, "field 'tvStaffProject'", TextView.class);
        target.tvStaffGroup = Utils.findRequiredViewAsType(source, R.id.tv_staff_group, "field 'tvStaffGroup'", TextView.class);
        target.tvStaffMonitor = Utils.findRequiredViewAsType(source, R.id.tv_staff_monitor, "field 'tvStaffMonitor'", TextView.class);
        target.tvAbnormalDate = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_date, "field 'tvAbnormalDate'", TextView.class);
        target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
        target.tvConfirmStatus = Utils.findRequiredViewAsType(source, R.id.tv_confirm_status, "field 'tvConfirmStatus'", TextView.class);
        target.tvGroupInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tvGroupInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbnormalStaffAdapter.AbnormalStaffViewHolder target = this.target;
        // Copying to a local and nulling the field first makes a second unbind call fail fast
        // instead of clearing an already released holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the row views be collected even while the holder object
        // itself is still referenced.
        target.ivStaffAvatar = null;
        target.tvStaffStatus = null;
        target.tvStaffName = null;
        target.tvStaffCredited = null;
        target.tvStaffCard = null;
        target.tvStaffLink = null;
        target.tvStaffProject = null;
        target.tvStaffGroup = null;
        target.tvStaffMonitor = null;
        target.tvAbnormalDate = null;
        target.ivConfirm = null;
        target.tvConfirmStatus = null;
        target.tvGroupInfo = null;
    }
}
