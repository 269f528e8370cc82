/*
 * Finds InputItemView's four child views by id inside a source view, assigns them to its fields,
 * and clears them on unbind. Each required lookup throws if the id is missing or the view has the
 * wrong type, and the message names the field. Only the first unbind succeeds.
 */
package com.zallalia.bluecollar.util.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class InputItemView_ViewBinding implements Unbinder {
    private InputItemView target;

    @UiThread
    public InputItemView_ViewBinding(InputItemView target) {
        // The one-argument form searches from the view itself, which works because InputItemView
        // inflates its layout into itself.
        this(target, target);
    }

    @UiThread
    public InputItemView_ViewBinding(InputItemView target, View source) {
        this.target = target;

        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
        target.mContentText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentText'", EditText.class);
        target.llItemContent = Utils.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
        target.itemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
    }

    @CallSuper
    @Override
    public void unbind() {
        InputItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so that any later unbind reaches the IllegalStateException.
        this.target = null;

        target.mTitleText = null;
        target.mContentText = null;
        target.llItemContent = null;
        target.itemDivider = null;
    }
}
