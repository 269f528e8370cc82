/*
 * Attaches a TrainViewHolder's title text and cover image fields to views looked up in the row
 * passed as source, and detaches them again on unbind; ButterKnife.bind in the holder's
 * constructor reaches this class.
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

public class HomeTrainAdapter$TrainViewHolder_ViewBinding implements Unbinder {
    private HomeTrainAdapter.TrainViewHolder target;

    @UiThread
    public HomeTrainAdapter$TrainViewHolder_ViewBinding(HomeTrainAdapter.TrainViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row has no view with that id or the view has a different type;
        // the quoted text names the field in that error.
        target.tvHomeTrain = Utils.findRequiredViewAsType(source, R.id.tv_home_train, "field 'tvHomeTrain'", TextView.class);
        target.ivHomeTrain = Utils.findRequiredViewAsType(source, R.id.iv_home_train, "field 'ivHomeTrain'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeTrainAdapter.TrainViewHolder target = this.target;
        // A second unbind throws instead of doing nothing, and target is cleared before the fields
        // so this binding cannot be used again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHomeTrain = null;
        target.ivHomeTrain = null;
    }
}
