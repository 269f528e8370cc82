/*
 * Binds the fragment's three view fields to views looked up by id in the given source view. It
 * sends sure-button clicks through a debouncing listener to onViewClicked. unbind reverses this:
 * it nulls the fields and detaches the click listener, and it may run only once per binding.
 */
package com.zallalia.bluecollar.ui.personal.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RegisterPersonalFragment_ViewBinding implements Unbinder {
    private RegisterPersonalFragment target;

    /**
     * Keeps the sure button so that unbind can remove its click listener.
     */
    private View view2131755211;

    @UiThread
    public RegisterPersonalFragment_ViewBinding(final RegisterPersonalFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw when the id is missing from the layout, naming the field
        // in the message.
        target.tagPersonalRole = Utils.findRequiredViewAsType(source, R.id.tag_personal_role, "field 'tagPersonalRole'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        view2131755211 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // triggers doRegister once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvIndustryDesc = Utils.findRequiredViewAsType(source, R.id.tv_industry_desc, "field 'tvIndustryDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterPersonalFragment target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagPersonalRole = null;
        target.btnSure = null;
        target.tvIndustryDesc = null;

        // Removing the listener releases its reference to the fragment held by the anonymous
        // class.
        view2131755211.setOnClickListener(null);
        view2131755211 = null;
    }
}
