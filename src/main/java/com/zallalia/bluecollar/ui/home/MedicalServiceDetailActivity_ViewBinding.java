/*
 * Connects MedicalServiceDetailActivity's view fields to views in its layout and routes the
 * hospital brief row's clicks to onViewClicked, adding to the bindings set up by
 * BaseListActivity_ViewBinding. Every lookup is required: ButterKnife throws if an id is missing
 * or the view has the wrong type. For that reason binding must happen after the content view is
 * set. unbind undoes each step and may run only once.
 */
package com.zallalia.bluecollar.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseListActivity_ViewBinding;

public class MedicalServiceDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
    /**
     * Kept only so unbind can clear the activity's fields. Setting it to null is also how a second
     * unbind is detected.
     */
    private MedicalServiceDetailActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View rlHospitalBriefView;

    @UiThread
    public MedicalServiceDetailActivity_ViewBinding(MedicalServiceDetailActivity target) {
        // Searches the activity's whole window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalServiceDetailActivity_ViewBinding(final MedicalServiceDetailActivity target, View source) {
        // The base class binds the shared list views first.
        super(target, source);

        this.target = target;

        target.ivHospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", ImageView.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        target.tvHospitalTime = Utils.findRequiredViewAsType(source, R.id.tv_hospital_time, "field 'tvHospitalTime'", TextView.class);
        target.tvHospitalTel = Utils.findRequiredViewAsType(source, R.id.tv_hospital_tel, "field 'tvHospitalTel'", TextView.class);
        target.tvHospitalAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_hospital_address_title, "field 'tvHospitalAddressTitle'", TextView.class);
        target.tvHospitalAddress = Utils.findRequiredViewAsType(source, R.id.tv_hospital_address, "field 'tvHospitalAddress'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_hospital_brief, "field 'rlHospitalBrief' and method 'onViewClicked'");
        target.rlHospitalBrief = Utils.castView(view, R.id.rl_hospital_brief, "field 'rlHospitalBrief'", RelativeLayout.class);
        rlHospitalBriefView = view;
        // ButterKnife's debouncing listener ignores a second click that comes in before the first
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        MedicalServiceDetailActivity target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHospital = null;
        target.tvHospitalName = null;
        target.tvHospitalTime = null;
        target.tvHospitalTel = null;
        target.tvHospitalAddressTitle = null;
        target.tvHospitalAddress = null;
        target.rlHospitalBrief = null;
        target.tvNoData = null;

        // Removing the listener stops the view from calling back into the activity after unbind.
        rlHospitalBriefView.setOnClickListener(null);
        rlHospitalBriefView = null;

        // The base bindings are released last, in the reverse order of the constructor.
        super.unbind();
    }
}
