/*
 * Links a PickProvinceViewHolder to its row. The constructor finds the province text view by id in
 * the source view and stores it on the holder, and unbind nulls that field.
 */
package com.zallalia.bluecollar.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class PickProvinceAdapter$PickProvinceViewHolder_ViewBinding implements Unbinder {
    private PickProvinceAdapter.PickProvinceViewHolder target;

    @UiThread
    public PickProvinceAdapter$PickProvinceViewHolder_ViewBinding(PickProvinceAdapter.PickProvinceViewHolder target, View source) {
        this.target = target;

        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickProvinceAdapter.PickProvinceViewHolder target = this.target;
        // Nulling target before clearing the field makes a repeated unbind throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProvince = null;
    }
}
