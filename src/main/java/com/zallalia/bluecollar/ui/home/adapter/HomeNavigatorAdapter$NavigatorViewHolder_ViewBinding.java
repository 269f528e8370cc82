/*
 * Binding helper for the navigator row holder. The constructor looks up the icon and title views
 * by id and assigns them to the holder. unbind nulls both fields and drops the target, so a
 * repeated unbind is rejected with IllegalStateException.
 */
package com.zallalia.bluecollar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class HomeNavigatorAdapter$NavigatorViewHolder_ViewBinding implements Unbinder {
    private HomeNavigatorAdapter.NavigatorViewHolder target;

    @UiThread
    public HomeNavigatorAdapter$NavigatorViewHolder_ViewBinding(HomeNavigatorAdapter.NavigatorViewHolder target,
                                                                View source) {
        this.target = target;

        // Both lookups are required: if a layout lacks either id, or holds a view of another type
        // there, the holder fails to build.
        target.ivHomeNavigator = Utils.findRequiredViewAsType(source, R.id.iv_home_navigator, "field 'ivHomeNavigator'", ImageView.class);
        target.tvNavigatorTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigator_title, "field 'tvNavigatorTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNavigatorAdapter.NavigatorViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later call hit the guard above.
        this.target = null;

        target.ivHomeNavigator = null;
        target.tvNavigatorTitle = null;
    }
}
