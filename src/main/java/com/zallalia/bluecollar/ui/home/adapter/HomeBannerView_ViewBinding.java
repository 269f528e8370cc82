/*
 * Binding helper for HomeBannerView. It assigns the slide image view to the holder and nulls it on
 * unbind, so the holder stops referring to the page.
 */
package com.zallalia.bluecollar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class HomeBannerView_ViewBinding implements Unbinder {
    private HomeBannerView target;

    @UiThread
    public HomeBannerView_ViewBinding(HomeBannerView target, View source) {
        this.target = target;

        // Required lookup: a missing id or a view that is not an ImageView throws, with the field
        // name in the message.
        target.ivBannerItem = Utils.findRequiredViewAsType(source, R.id.iv_banner_item, "field 'ivBannerItem'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBannerView target = this.target;
        // Guards against a second unbind once the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBannerItem = null;
    }
}
