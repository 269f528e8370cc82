/*
 * Links a HeaderMenuViewHolder to the views in its row. The constructor looks up the image and
 * text views by id in the source view and stores them on the holder's fields, and unbind clears
 * them again. findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.zallalia.bluecollar.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class HeaderMenuAdapter$HeaderMenuViewHolder_ViewBinding implements Unbinder {
    private HeaderMenuAdapter.HeaderMenuViewHolder target;

    @UiThread
    public HeaderMenuAdapter$HeaderMenuViewHolder_ViewBinding(HeaderMenuAdapter.HeaderMenuViewHolder target, View source) {
        this.target = target;

        target.ivHeaderMenu = Utils.findRequiredViewAsType(source, R.id.iv_header_menu, "field 'ivHeaderMenu'", ImageView.class);
        target.tvHeaderMenu = Utils.findRequiredViewAsType(source, R.id.tv_header_menu, "field 'tvHeaderMenu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderMenuAdapter.HeaderMenuViewHolder target = this.target;
        // Nulling target first makes a second unbind call throw instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeaderMenu = null;
        target.tvHeaderMenu = null;
    }
}
