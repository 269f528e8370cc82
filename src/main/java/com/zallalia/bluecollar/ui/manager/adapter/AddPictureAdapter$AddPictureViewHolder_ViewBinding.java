/*
 * Binds the single image view of a picture cell for Butter Knife and releases it again. The
 * constructor stores the holder and looks up iv_content as an ImageView, throwing if it is missing
 * or of another type; unbind nulls both references and throws if called a second time.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class AddPictureAdapter$AddPictureViewHolder_ViewBinding implements Unbinder {
    private AddPictureAdapter.AddPictureViewHolder target;

    @UiThread
    public AddPictureAdapter$AddPictureViewHolder_ViewBinding(AddPictureAdapter.AddPictureViewHolder target,
            View source) {
        this.target = target;

        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPictureAdapter.AddPictureViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivContent = null;
    }
}
