/*
 * Binding helper for the recruitment row holder. The constructor resolves six views by id, five
 * TextViews and one TagFlowLayout for welfare tags, and assigns them to the holder's fields.
 * unbind nulls all six and clears its target, so calling it twice throws IllegalStateException.
 */
package com.zallalia.bluecollar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeRecruitAdapter$RecruitViewHolder_ViewBinding implements Unbinder {
    private HomeRecruitAdapter.RecruitViewHolder target;

    @UiThread
    public HomeRecruitAdapter$RecruitViewHolder_ViewBinding(HomeRecruitAdapter.RecruitViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if a row layout lacks any of these ids or holds a different
        // view type there, building the holder fails, and the error names the field.
        target.tvRecruitCity = Utils.findRequiredViewAsType(source, R.id.tv_recruit_city, "field 'tvRecruitCity'", TextView.class);
        target.tvRecruitTitle = Utils.findRequiredViewAsType(source, R.id.tv_recruit_title, "field 'tvRecruitTitle'", TextView.class);
        target.tvRecruitDate = Utils.findRequiredViewAsType(source, R.id.tv_recruit_date, "field 'tvRecruitDate'", TextView.class);
        target.tvRecruitPrice = Utils.findRequiredViewAsType(source, R.id.tv_recruit_price, "field 'tvRecruitPrice'", TextView.class);
        target.tvRecruitDetail = Utils.findRequiredViewAsType(source, R.id.tv_recruit_detail, "field 'tvRecruitDetail'", TextView.class);
        target.flRecruitWelfare = Utils.findRequiredViewAsType(source, R.id.fl_recruit_welfare, "field 'flRecruitWelfare'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecruitAdapter.RecruitViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second call hit the guard above.
        this.target = null;

        target.tvRecruitCity = null;
        target.tvRecruitTitle = null;
        target.tvRecruitDate = null;
        target.tvRecruitPrice = null;
        target.tvRecruitDetail = null;
        target.flRecruitWelfare = null;
    }
}
