/*
 * Binds LatelyLoginNumberWindow's list field from a given source view and clears it on unbind. A
 * missing or wrongly typed rv_numbers view throws during binding, and a second unbind throws
 * IllegalStateException.
 */
package com.zallalia.bluecollar.util.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class LatelyLoginNumberWindow_ViewBinding implements Unbinder {
    private LatelyLoginNumberWindow target;

    /**
     * There is only the two-argument form because the window is not a View; ButterKnife.bind(this,
     * view) passes in the inflated root.
     */
    @UiThread
    public LatelyLoginNumberWindow_ViewBinding(LatelyLoginNumberWindow target, View source) {
        this.target = target;

        target.rvNumbers = Utils.findRequiredViewAsType(source, R.id.rv_numbers, "field 'rvNumbers'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LatelyLoginNumberWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before the field is cleared, so a repeated unbind is caught by the
        // check above.
        this.target = null;

        target.rvNumbers = null;
    }
}
