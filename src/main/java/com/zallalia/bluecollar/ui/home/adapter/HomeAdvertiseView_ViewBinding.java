/*
 * Binding helper for HomeAdvertiseView. It fills the holder's image field from the inflated page
 * and releases it on unbind, after which the helper cannot be used again.
 */
package com.zallalia.bluecollar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class HomeAdvertiseView_ViewBinding implements Unbinder {
    private HomeAdvertiseView target;

    @UiThread
    public HomeAdvertiseView_ViewBinding(HomeAdvertiseView target, View source) {
        this.target = target;

        // Throws if the layout lacks iv_banner_item or that view is not an ImageView, naming the
        // field in the message.
        target.ivBannerItem = Utils.findRequiredViewAsType(source, R.id.iv_banner_item, "field 'ivBannerItem'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdvertiseView target = this.target;
        // A second unbind throws rather than doing nothing, because the first one cleared the
        // target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBannerItem = null;
    }
}
