/*
 * ButterKnife view binding for BalanceButton. The constructor looks up the three child views by id
 * and assigns them into the target's fields, and unbind clears those fields. The binding holds the
 * target until unbind, which may be called once.
 */
package com.zallalia.bluecollar.util.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class BalanceButton_ViewBinding implements Unbinder {
    private BalanceButton target;

    @UiThread
    public BalanceButton_ViewBinding(BalanceButton target) {
        this(target, target);
    }

    @UiThread
    public BalanceButton_ViewBinding(BalanceButton target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so a
        // layout mismatch fails at bind time rather than later.
        target.ibSubNum = Utils.findRequiredViewAsType(source, R.id.ib_sub_num, "field 'ibSubNum'", ImageButton.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        target.ibPlusNum = Utils.findRequiredViewAsType(source, R.id.ib_plus_num, "field 'ibPlusNum'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceButton target = this.target;
        // The target reference is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibSubNum = null;
        target.tvGoodsNum = null;
        target.ibPlusNum = null;
    }
}
