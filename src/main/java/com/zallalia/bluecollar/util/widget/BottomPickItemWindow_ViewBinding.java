/*
 * ButterKnife binding for BottomPickItemWindow. The constructor resolves four TextViews from the
 * inflated view and stores them in the target's fields, and unbind nulls them. Only the
 * two-argument constructor exists, because the target is not itself a view and the source view
 * must be passed in.
 */
package com.zallalia.bluecollar.util.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class BottomPickItemWindow_ViewBinding implements Unbinder {
    private BottomPickItemWindow target;

    @UiThread
    public BottomPickItemWindow_ViewBinding(BottomPickItemWindow target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not a TextView, so the layout
        // must keep all four ids, including the third item when only two options are used.
        target.tvFirstItem = Utils.findRequiredViewAsType(source, R.id.tv_first_item, "field 'tvFirstItem'", TextView.class);
        target.tvSecondItem = Utils.findRequiredViewAsType(source, R.id.tv_second_item, "field 'tvSecondItem'", TextView.class);
        target.tvThreeItem = Utils.findRequiredViewAsType(source, R.id.tv_three_item, "field 'tvThreeItem'", TextView.class);
        target.tvQuit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomPickItemWindow target = this.target;
        // The target is cleared on the first call, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFirstItem = null;
        target.tvSecondItem = null;
        target.tvThreeItem = null;
        target.tvQuit = null;
    }
}
