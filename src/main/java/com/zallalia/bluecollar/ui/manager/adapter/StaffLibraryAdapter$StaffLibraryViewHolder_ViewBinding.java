/*
 * Binds the views of one staff roster row to a StaffLibraryAdapter.StaffLibraryViewHolder and
 * later releases them. The constructor looks up all eleven views by id under the inflated row and
 * writes each one straight into the holder's package-visible field. unbind clears those fields and
 * the stored target, so each binding can be unbound only once.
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

public class StaffLibraryAdapter$StaffLibraryViewHolder_ViewBinding implements Unbinder {
   /**
    * Kept so unbind can clear the same holder; null means the bindings are already cleared.
    */
   private StaffLibraryAdapter.StaffLibraryViewHolder target;

   @UiThread
   public StaffLibraryAdapter$StaffLibraryViewHolder_ViewBinding(StaffLibraryAdapter.StaffLibraryViewHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType throws if the id is absent from the row or the view has another
      // type, and the quoted field name is used in that error message.
      target.ivStaffAvatar = Utils.findRequiredViewAsType(source, R.id.iv_staff_avatar, "field 'ivStaffAvatar'", ImageView.class);
      target.tvStaffStatus = Utils.findRequiredViewAsType(source, R.id.tv_staff_status, "field 'tvStaffStatus'", TextView.class);
      target.rlStaffAvatar = Utils.findRequiredViewAsType(source, R.id.rl_staff_avatar, "field 'rlStaffAvatar'", RelativeLayout.class);
      target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
      target.tvStaffCredited = Utils.findRequiredViewAsType(source, R.id.tv_staff_credited, "field 'tvStaffCredited'", TextView.class);
      target.tvStaffCard = Utils.findRequiredViewAsType(source, R.id.tv_staff_card, "field 'tvStaffCard'", TextView.class);
      target.tvStaffLink = Utils.findRequiredViewAsType(source, R.id.tv_staff_link, "field 'tvStaffLink'", TextView.class);
      target.tvStaffArea = Utils.findRequiredViewAsType(source, R.id.tv_staff_area, "field 'tvStaffArea'", TextView.class);
      target.tvStaffType = Utils.findRequiredViewAsType(source, R.id.tv_staff_type, "field 'tvStaffType'", TextView.class);
      target.tvStaffGroup = Utils.findRequiredViewAsType(source, R.id.tv_staff_group, "field 'tvStaffGroup'", TextView.class);
      target.tvStaffMonitor = Utils.findRequiredViewAsType(source, R.id.tv_staff_monitor, "field 'tvStaffMonitor'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      StaffLibraryAdapter.StaffLibraryViewHolder target = this.target;
      // A second unbind finds target null and throws instead of passing silently.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The reference is dropped before the fields are nulled, so any later unbind sees the
         // cleared state.
         this.target = null;
         target.ivStaffAvatar = null;
         target.tvStaffStatus = null;
         target.rlStaffAvatar = null;
         target.tvStaffName = null;
         target.tvStaffCredited = null;
         target.tvStaffCard = null;
         target.tvStaffLink = null;
         target.tvStaffArea = null;
         target.tvStaffType = null;
         target.tvStaffGroup = null;
         target.tvStaffMonitor = null;
      }
   }
}
