/*
 * Looks up the four views of a role-type row by id and assigns them to the holder's fields, then
 * clears those fields again on unbind. findRequiredViewAsType fails if an id is missing or the
 * view has another type, and its message names the field.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class RoleTypeAdapter$RoleTypeViewHolder_ViewBinding implements Unbinder {
  private RoleTypeAdapter.RoleTypeViewHolder target;

  @UiThread
  public RoleTypeAdapter$RoleTypeViewHolder_ViewBinding(RoleTypeAdapter.RoleTypeViewHolder target,
      View source) {
    this.target = target;

    target.cbTypeName = Utils.findRequiredViewAsType(source, R.id.cb_type_name, "field 'cbTypeName'", CheckBox.class);
    target.ivRoleType = Utils.findRequiredViewAsType(source, R.id.iv_role_type, "field 'ivRoleType'", ImageView.class);
    target.tvRoleTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_role_type_desc, "field 'tvRoleTypeDesc'", TextView.class);
    target.tvCurrentRole = Utils.findRequiredViewAsType(source, R.id.tv_current_role, "field 'tvCurrentRole'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleTypeAdapter.RoleTypeViewHolder target = this.target;
    // unbind may run only once, because the first call nulls target and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views after unbinding.
    target.cbTypeName = null;
    target.ivRoleType = null;
    target.tvRoleTypeDesc = null;
    target.tvCurrentRole = null;
  }
}
